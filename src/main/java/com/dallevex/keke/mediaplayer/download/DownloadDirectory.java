/*
 * Resolves the audio download folder as DEFAULT_DIR under the external storage root, for example
 * <root>/soundzone/download/audio, and caches it. AudioDownloadManager creates this folder and
 * stores files in it.
 */
package com.dallevex.keke.mediaplayer.download;

import android.os.Environment;

import com.dallevex.keke.common.utils.StringUtils;

public class DownloadDirectory {

    public static final String DEFAULT_DIR = "/soundzone/download/audio";

    private static String cachedDir;

    public static String getDirectory() {
        if (StringUtils.isEmpty(cachedDir)) {
            cachedDir = Environment.getExternalStorageDirectory().getAbsolutePath() + DEFAULT_DIR;
        }
        return cachedDir;
    }
}
