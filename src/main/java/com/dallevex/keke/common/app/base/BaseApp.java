/*
 * Application base that stores itself in a static field during onCreate for global context access.
 * It also sets up two static handlers: one on the main looper and one on a background thread that
 * starts when the class loads.
 */
package com.dallevex.keke.common.app.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class BaseApp extends Application {
    public static Application application;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HandlerThread startupThread = new HandlerThread("GlobalStartupThread");

    public static Handler startupHandler = null;

    static {
        startupThread.start();
        startupHandler = new Handler(startupThread.getLooper());


    }


    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }


    public static void postToMainThread(Runnable runnable){
        mainHandler.post( runnable );
    }


    public static void postToMainThreadDelayed(Runnable runnable, long delayTime) {
        mainHandler.postDelayed(runnable, delayTime);
    }
}
