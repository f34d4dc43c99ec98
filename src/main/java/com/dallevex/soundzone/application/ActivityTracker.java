/*
 * Tracks which activities exist and how many are visible, so a floating window can be hidden while
 * the app is on screen and shown again once it leaves. Created activities go onto
 * BaseApplication.sActivityStack and come off it on destroy. Starts and stops raise and lower the
 * shared sForegroundCount, skipping RecordRequestActivity. A counted start posts HideFloatEvent. A
 * stop that takes the count to zero or below posts ShowFloatEvent, but only if the float setting
 * is on and overlay permission is granted.
 */
package com.dallevex.soundzone.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.soundzone.module.floatwindow.FloatEvents;
import com.dallevex.soundzone.module.floatwindow.permission.RecordRequestActivity;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.util.FloatPermissionManager;

import org.greenrobot.eventbus.EventBus;

class ActivityTracker implements Application.ActivityLifecycleCallbacks
{
    final BaseApplication app;

    ActivityTracker(BaseApplication app)    {
        this.app = app;
        firstLaunch = true;
    }

    private boolean firstLaunch;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(firstLaunch) {
            firstLaunch = false;
        }

        BaseApplication.sActivityStack.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // RecordRequestActivity is skipped here and in onActivityStopped; both checks must stay
        // paired or the counter drifts by one each time it opens.
        if (activity != null && activity instanceof RecordRequestActivity) return;
        BaseApplication.sForegroundCount++;
        // The hide event is posted on every counted start, not only when the count leaves zero.
        EventBus.getDefault().post(new FloatEvents.HideFloatEvent());

    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        Logger.info("BaseApplication","resumed: %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        Logger.info("BaseApplication","paused: %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        if (activity != null) {
            if (activity instanceof RecordRequestActivity) return;
        }
        BaseApplication.sForegroundCount--;
        // Example: with one counted activity visible the count is 1, and its stop brings it to 0,
        // so the show event may be posted; with two visible, the first stop leaves 1 and nothing
        // is posted.
        if (BaseApplication.sForegroundCount <= 0) {
            boolean isPermissionEnable = FloatPermissionManager.getInstance().hasOverlayPermission(activity);

            if (BaseApplication.sForegroundCount <= 0) {
                if (FloatSettings.isFloatOpen() && isPermissionEnable) {
                    EventBus.getDefault().post(new FloatEvents.ShowFloatEvent());
                }
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {  }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        BaseApplication.sActivityStack.removeActivity(activity);
    }
}
