package com.dallevex.soundzone.util.leak;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Leak watch, installed by AppInitializer only when the Key_Cache_LEAK flag is set. Until then
 * getRefWatcher() returns null and nothing is watched.
 */
public class LeakMonitor {
    private static final String TAG = "LeakMonitor";
    private static final long CHECK_DELAY_MS = 5000L;

    private static RefWatcher refWatcher;

    public static void install(Application application) {
        if (refWatcher == null) {
            refWatcher = new RefWatcher();
        }
    }

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * Holds a watched object weakly; a while later, after a GC, an object that is still reachable
     * is logged as a leak.
     */
    public static class RefWatcher {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void watch(Object watched) {
            if (watched == null) {
                return;
            }
            final WeakReference<Object> ref = new WeakReference<>(watched);
            final String name = watched.getClass().getName();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Runtime.getRuntime().gc();
                    if (ref.get() != null) {
                        Log.w(TAG, "possible leak: " + name + " is still reachable");
                    }
                }
            }, CHECK_DELAY_MS);
        }
    }
}
