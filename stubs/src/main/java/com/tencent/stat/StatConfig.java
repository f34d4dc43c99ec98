// Stand-in for Tencent MTA's StatConfig (com.tencent.stat): keeps the global statistics settings.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    static boolean enableConcurrentProcess;
    static boolean autoExceptionCaught = true;
    static boolean debugEnable;
    static StatReportStrategy sendStrategy = StatReportStrategy.PERIOD;
    static int sendPeriodMinutes;
    static boolean enableSmartReporting;
    static String customUserId;

    public static void setEnableConcurrentProcess(boolean enable) {
        enableConcurrentProcess = enable;
    }

    public static void setAutoExceptionCaught(boolean enable) {
        autoExceptionCaught = enable;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        sendStrategy = strategy;
    }

    public static void setSendPeriodMinutes(int minutes) {
        sendPeriodMinutes = minutes;
    }

    public static void setEnableSmartReporting(boolean enable) {
        enableSmartReporting = enable;
    }

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
    }
}
