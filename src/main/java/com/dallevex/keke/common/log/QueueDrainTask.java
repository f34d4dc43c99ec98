package com.dallevex.keke.common.log;

/**
 * Takes entries from LogWriter.pendingQueue one at a time and lowers pendingCount once for each
 * entry taken. Each entry goes to LogWriter.write with a final argument of false. When the queue
 * is found empty it clears LogWriter.drainThread.
 */
final class QueueDrainTask implements Runnable {

    @Override
    public void run() {
        LogWriter.LogEntry e = LogWriter.pendingQueue.poll();
        if (e != null) {
            LogWriter.pendingCount.decrementAndGet();
        }
        while (e != null) {
            try {
                LogWriter.write(e.tag, e.level, e.message, e.extra, false);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            e = LogWriter.pendingQueue.poll();
            if (e != null) {
                LogWriter.pendingCount.decrementAndGet();
            }
        }
        LogWriter.drainThread = null;
    }

}
