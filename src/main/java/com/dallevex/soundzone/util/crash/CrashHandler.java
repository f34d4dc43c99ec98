/*
 * Installs a process-wide handler for uncaught exceptions. The handler logs the running app
 * processes and the throwable, flushes LogWriter, and then passes the exception on to the handler
 * that was in place before install.
 */
package com.dallevex.soundzone.util.crash;

import android.app.ActivityManager;
import android.content.Context;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.LogWriter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.CollectionUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * 异常处理和收集
 */

public class CrashHandler {

    public static void install() {
        // The constructor captures the current default handler before the next line replaces it,
        // so the new handler delegates to the previous one rather than to itself.
        ExceptionHandler exceptionHandler = new ExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    private static class ExceptionHandler implements Thread.UncaughtExceptionHandler {

        private final String TAG = "MyUEH";
        private Thread.UncaughtExceptionHandler defaultHandler;

        public ExceptionHandler() {
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public void uncaughtException(final Thread thread, final Throwable ex) {
            if (ex != null) {
                logRunningProcesses();

                StringWriter stackTrace = new StringWriter();
                PrintWriter writer = new PrintWriter(stackTrace);
                ex.printStackTrace(writer);
                Logger.logThrowable(ex);
            }
            // Buffered log output, including the entries just written, is flushed before the
            // previous handler is called.
            LogWriter.flush();
            defaultHandler.uncaughtException(thread, ex);
        }

        private void logRunningProcesses() {
            ActivityManager activityManager = (ActivityManager) BaseApp.application.getSystemService(Context.ACTIVITY_SERVICE);
            // getSystemService may return null, in which case nothing is logged. A null or empty
            // process list also ends the method early.
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                if (CollectionUtils.isEmpty(appProcesses))
                    return;
                for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
                    Logger.log(TAG, process.processName);
                }
            }
        }

    }

}
