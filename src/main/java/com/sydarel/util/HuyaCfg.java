package com.sydarel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Device and app facts sent to the long link at init.
 */
public class HuyaCfg {

    /**
     * Developer-mode server address (long-link access point and WUP host). Set by the system
     * property "hyudb.dev.host"; by default this machine.
     */
    public static final String DEV_HOST = System.getProperty("hyudb.dev.host", "127.0.0.1");

    /**
     * Null when the phone state permission is missing or the device has no IMEI.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null ? tm.getDeviceId() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The channel the app declares in its manifest meta-data UMENG_CHANNEL, or null.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString("UMENG_CHANNEL") : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Never null: the long-link log folder in the app's private files.
     */
    public static String getLogPath(Context context) {
        File dir = new File(context.getFilesDir(), "hyudblog");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
