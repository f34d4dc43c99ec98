/*
 * Shared constants for sorting, paging, mode flags, cache keys and runtime permissions, plus
 * public static fields that any class may read and write.
 */
package com.dallevex.soundzone.base;

import android.Manifest;

public class Constants {

    public static final int SORT_DEFAULT = 0;
    public static final int SORT_LATEST = 1;
    /**
     * ParamsFactory uses this as the size for album and category list requests.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;

    public static final int FLAG_ENABLED = 1;
    public static final int DELAY_MS = 1000;

    public static final String ALL_LABEL = "\u5168\u90e8";

    public static final String CACHE_LEAK_KEY = "Key_Cache_LEAK";
    public static final String CACHE_BLOCK_KEY = "Key_Cache_BLOCK";

    /**
     * Mutable process-wide state; every writer overwrites the same value. sRepeatCount is the
     * number of plays left of the shared sound.
     */
    public static String sCurrentKey;
    public static int sRepeatCount;

    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static long sLastCheckTime = 0;
    public static long sLastReportTime = 0;

}
