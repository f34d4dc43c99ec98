package com.dallevex.keke.common.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes log lines to one file per day under rootDir + logSubDir. Asynchronous writes go through a
 * queue drained by a low-priority thread; lines are buffered by BufferedFileLogger until flush.
 */
public final class LogWriter {

    /**
     * Set by BaseValue to the parent of the external app directory; null means external storage.
     */
    public static File rootDir;
    public static String logSubDir = "/logs";

    static final String[] logcatCommand = {"logcat", "-d", "-v", "time"};
    static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    private static final DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final DateFormat lineFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    private static final String LEVELS = "??VDIWEA";

    static final Queue<LogEntry> pendingQueue = new ConcurrentLinkedQueue<LogEntry>();
    static final AtomicInteger pendingCount = new AtomicInteger();
    static volatile Thread drainThread;

    private LogWriter() {
    }

    public static File getRootDir() {
        return rootDir != null ? rootDir : Environment.getExternalStorageDirectory();
    }

    /**
     * Queues the line when async is true (a drain thread writes it later), otherwise appends it
     * to today's buffer at once.
     */
    static void write(String tag, int level, String message, Throwable extra, boolean async)
            throws IOException {
        if (async) {
            pendingQueue.add(new LogEntry(tag, level, message, extra));
            pendingCount.incrementAndGet();
            synchronized (LogWriter.class) {
                if (drainThread == null) {
                    drainThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            new BackgroundPriorityTask().run();
                            new QueueDrainTask().run();
                        }
                    }, "LogWriter");
                    drainThread.start();
                }
            }
            return;
        }
        File dir = new File(getRootDir().getAbsolutePath() + logSubDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Date now = new Date();
        StringBuilder line = new StringBuilder();
        synchronized (lineFormat) {
            line.append(lineFormat.format(now));
        }
        line.append(' ').append(LEVELS.charAt(Math.max(0, Math.min(level, 7))))
                .append('/').append(tag).append(": ").append(message).append('\n');
        if (extra != null) {
            line.append(Log.getStackTraceString(extra)).append('\n');
        }
        String day;
        synchronized (dayFormat) {
            day = dayFormat.format(now);
        }
        synchronized (LogWriter.class) {
            new BufferedFileLogger(new File(dir, day + ".txt").getAbsolutePath()).write(line.toString());
        }
    }

    /**
     * Writes the queued lines and every buffer to disk, e.g. before a crash kills the process.
     */
    public static void flush() {
        LogEntry e;
        while ((e = pendingQueue.poll()) != null) {
            pendingCount.decrementAndGet();
            try {
                write(e.tag, e.level, e.message, e.extra, false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A line the drain thread has already taken is written before the buffers are flushed.
        Thread drain = drainThread;
        if (drain != null && drain != Thread.currentThread()) {
            try {
                drain.join(1000);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        try {
            synchronized (LogWriter.class) {
                BufferedFileLogger.flushAll();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    static final class LogEntry {
        final String tag;
        final int level;
        final String message;
        final Throwable extra;

        LogEntry(String tag, int level, String message, Throwable extra) {
            this.tag = tag;
            this.level = level;
            this.message = message;
            this.extra = extra;
        }
    }
}
