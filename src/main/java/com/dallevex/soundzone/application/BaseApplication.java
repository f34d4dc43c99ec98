/*
 * Application entry point. It installs MultiDex while attaching its context, then in onCreate sets
 * up BaseValue, runs AppInitializer, and in the main process registers an ActivityTracker. It owns
 * the static activity stack and foreground counter that ActivityTracker updates, and leaveApp uses
 * that stack to finish the tracked activities.
 */
package com.dallevex.soundzone.application;

import android.content.Context;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.soundzone.util.ActivityStack;

public class BaseApplication extends BaseApp {


    private static final String LOG_TAG = "BaseApplication";

    /**
     * Set when the class loads, so the attachBaseContext logs show milliseconds elapsed since
     * then.
     */
    private static long sStartTime = SystemClock.elapsedRealtime();


    public static ActivityStack sActivityStack = new ActivityStack();

    public static int sForegroundCount = 0;

    @Override
    protected void attachBaseContext(Context base) {
        Log.i(LOG_TAG, "attachBaseContext --playing-- " +
                (SystemClock.elapsedRealtime() - sStartTime));
        super.attachBaseContext(base);
        // MultiDex needs the attached base context, so it must follow super; classes in secondary
        // dex files cannot load before this.
        MultiDex.install(this);

        Log.i(LOG_TAG, "attachBaseContext -- end -- " +
                (SystemClock.elapsedRealtime() - sStartTime));

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AppInitializer reads BaseValue values such as snapshot and isDebuggable, so this runs
        // first.
        BaseValue.init(this);

        AppInitializer.init(this);


        if (AppUtils.isMainProcess(this)) {
            Logger.info(LOG_TAG, "BaseApplication start");
            registerLifecycleCallbacks();
        }
    }

    private void registerLifecycleCallbacks()
    {
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }

    public static void leaveApp() {
        Logger.info(LOG_TAG, "soundzone LeaveApp");
        try {
            // Any exception is swallowed; if releasing audio throws, finishAll is skipped.
            AudioPlayerManager.getInstance().releaseForSource("");

            sActivityStack.finishAll();
        } catch (Exception e) {
        }


    }


}
