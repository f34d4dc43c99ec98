package com.dallevex.keke.common.log;

import android.util.Log;

/**
 * Static logger: prints to logcat when the priority reaches {@link #level} and, while external
 * storage is available, also appends the line to the log file through LogWriter.
 */
public final class Logger {

    /**
     * Lowest android.util.Log priority printed; BaseValue sets 2 (VERBOSE) for debuggable builds.
     */
    public static int level = Log.INFO;
    /**
     * Tag of the one-argument calls; BaseValue sets the app tag.
     */
    public static String tag = "keke";
    public static boolean sdCardAvailable;

    private Logger() {
    }

    public static void debug(String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String format, Object... args) {
        print(Log.INFO, tag, format(format, args), null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, Throwable tr) {
        print(Log.ERROR, tag, tr == null ? "null" : tr.toString(), tr);
    }

    public static void error(String tag, String format, Object... args) {
        print(Log.ERROR, tag, format(format, args), null);
    }

    public static void log(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void logThrowable(Throwable tr) {
        print(Log.ERROR, tag, tr == null ? "null" : tr.toString(), tr);
    }

    /**
     * Error line tagged with the caller's simple class name.
     */
    public static void e(Object caller, String format, Object... args) {
        String callerTag = caller == null ? tag : caller.getClass().getSimpleName();
        print(Log.ERROR, callerTag, format(format, args), null);
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            // A bad pattern must not break the caller; the raw pattern is logged instead.
            return format;
        }
    }

    private static void print(int priority, String tag, String msg, Throwable tr) {
        if (priority < level) {
            return;
        }
        String text = msg == null ? "null" : msg;
        tag = tag == null ? Logger.tag : tag;
        Log.println(priority, tag,
                tr == null ? text : text + '\n' + Log.getStackTraceString(tr));
        if (sdCardAvailable) {
            try {
                LogWriter.write(tag, priority, text, tr, true);
            } catch (Exception ignored) {
                // Queued writes do not throw.
            }
        }
    }
}
