/*
 * Sets up crash reporting through the CrashReport library. init first reads the current process
 * name from /proc. It then builds a UserStrategy with the package, version name, channel and a
 * CrashCallback, and sets the user id. Only after that does it start reporting with the debug or
 * release app id. The version helpers read the installed package info, return 0 or "0" when the
 * lookup fails, and are also used by CrashCallback and setUserId.
 */
package com.dallevex.keke.report;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CrashReporter {

    private static String RELEASE_APP_ID = "YOUR_BUGLY_RELEASE_APP_ID";

    private static String DEBUG_APP_ID = "YOUR_BUGLY_DEBUG_APP_ID";

    /**
     * 初始化 Crash 上报
     *
     * @param application 应用实例
     * @param uid         用户id
     * @param channel     渠道
     * @param debug       是否是调试模式
     */
    public static void init(Application application, long uid, String channel, boolean debug) {
        CrashReport.setIsDevelopmentDevice(application, false);
        final String packageName = application.getPackageName();
        final String processName = readProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
        // Uploads are enabled only when the process name equals the package name, or when the name
        // could not be read; a secondary process named with a ":" suffix after the package name
        // does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        strategy.setAppPackageName(application.getPackageName());
        strategy.setAppVersion(getVersionName(application));
        strategy.setAppChannel(channel);
        strategy.setCrashHandleCallback(new CrashCallback(application, debug));

        setUserId(uid, application);
        CrashReport.setIsDevelopmentDevice(application, false);
        // debug picks DEBUG_APP_ID over RELEASE_APP_ID and is also passed on as the library's own
        // debug flag.
        CrashReport.initCrashReport(application, debug ? DEBUG_APP_ID : RELEASE_APP_ID, debug, strategy);
    }

    /**
     * 设置 Crash 上报用户 id
     *
     * @param uid 用户id
     */
    public static void setUserId(long uid, Context context) {
        // Joins uid and version code, so uid 1001 at version 74 gives "1001_74".
        CrashReport.setUserId(uid + "_" + getVersionCode(context));
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Application application) {
        PackageManager packageManager = application.getPackageManager();
        String version = "0";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    private static String readProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = in.readLine();
            // A null or empty first line is returned unchanged. Any read failure leaves the result
            // null, and init then treats the process as the main one.
            processName = TextUtils.isEmpty(line) ? line : line.trim();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }
}
