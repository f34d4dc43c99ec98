/*
 * Singleton that listens on the default EventBus for show and hide events and turns them into
 * FloatService start intents carrying EXTRA_SHOW. register must be called before any event
 * arrives. unregister stops listening and hides the floating window at once through
 * FloatWindowManager. The first show event also initializes FloatWindowManager with the
 * application; floatShown then stays true, so later show events skip init, and hide events are
 * ignored until a show event has been handled.
 */
package com.dallevex.soundzone.module.floatwindow;

import android.content.Intent;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.soundzone.module.floatwindow.service.FloatService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatWindowController {

    public static final String EXTRA_SHOW = "isShow";
    public static final String EXTRA_CLOSE_FLOAT = "isCloseFloat";
    private static final String TAG = "FloatWindowController";
    private boolean floatShown = false;

    /**
     * The instance is created when getInstance first loads this holder class, and class
     * initialization makes that happen once.
     */
    private static class InstanceHolder {
        public static FloatWindowController INSTANCE = new FloatWindowController();
    }

    public static FloatWindowController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void registerBus() {
        // EventBus rejects registering the same subscriber twice, so this check makes repeated
        // register calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void register() {
        registerBus();
    }

    public void unregister() {
        unregisterBus();
        // 隐藏悬浮窗
        FloatWindowManager.getInstance().hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFloat(FloatEvents.ShowFloatEvent event) {
        Logger.info(TAG, "onShowFloat");
        if (!floatShown) {
            FloatWindowManager.getInstance().init(BaseApp.application);
            floatShown = true;
        }
        Intent intent = new Intent(BaseApp.getAppContext(), FloatService.class);
        intent.putExtra(EXTRA_SHOW, true);
        BaseApp.getAppContext().startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideFloat(FloatEvents.HideFloatEvent event) {
        Logger.info(TAG, "onHideFloat");
        if (floatShown) {
            Intent intent = new Intent(BaseApp.getAppContext(), FloatService.class);
            intent.putExtra(EXTRA_SHOW, false);
            BaseApp.getAppContext().startService(intent);
        }
    }
}
