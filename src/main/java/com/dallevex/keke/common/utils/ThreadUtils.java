package com.dallevex.keke.common.utils;

import com.dallevex.keke.common.app.base.BaseApp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /**
     * Runs on the main thread after the delay, so the runnable may touch views.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        BaseApp.postToMainThreadDelayed(runnable, delayMillis);
    }
}
