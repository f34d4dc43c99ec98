// Stand-in for Tencent MTA's StatServiceImpl (com.tencent.stat): logs the page and event reports
// it is given (with the app key of the StatSpecifyReportedInfo); nothing is sent.
package com.tencent.stat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatServiceImpl {
    private static final String TAG = "StatService";

    private static void log(String what, StatSpecifyReportedInfo info) {
        if (StatConfig.debugEnable || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, what + " appKey=" + (info == null ? null : info.getAppKey()));
        }
    }

    public static void onResume(Activity activity, StatSpecifyReportedInfo info) {
        log("resume " + activity.getClass().getSimpleName(), info);
    }

    public static void onPause(Activity activity, StatSpecifyReportedInfo info) {
        log("pause " + activity.getClass().getSimpleName(), info);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties, StatSpecifyReportedInfo info) {
        log("event " + eventId + " " + properties, info);
    }

    public static void trackCustomKVTimeIntervalEvent(Context context, String eventId, Properties properties, int interval,
                                                      StatSpecifyReportedInfo info) {
        log("timed event " + eventId + " " + properties + " " + interval, info);
    }

    public static void reportQQ(Context context, String qq, StatSpecifyReportedInfo info) {
        log("user " + qq, info);
    }

    public static void trackBeginPage(Context context, String page, StatSpecifyReportedInfo info) {
        log("begin page " + page, info);
    }

    public static void trackEndPage(Context context, String page, StatSpecifyReportedInfo info) {
        log("end page " + page, info);
    }
}
