package com.dallevex.keke.common.log;

/**
 * Drops the priority of whichever thread runs it to Android's background level. It has no other
 * effect.
 */
final class BackgroundPriorityTask implements Runnable {

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }
}
