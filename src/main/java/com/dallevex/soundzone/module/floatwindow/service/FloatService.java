/*
 * Unbound service that shows or hides the floating window according to boolean extras in each
 * start command. The floatAdded flag makes FloatWindowManager.init run once per service instance,
 * before the first show. Until then, hide requests are skipped. When the close-float extra is set,
 * the service stops itself after the show or hide step has run.
 */
package com.dallevex.soundzone.module.floatwindow.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.soundzone.module.floatwindow.FloatWindowController;
import com.dallevex.soundzone.module.floatwindow.FloatWindowManager;

public class FloatService extends Service {
    private static final String TAG = "FloatService";

    private boolean floatAdded = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.log(TAG, "onBind: ");
        return null;
    }

    @Override
    public void onCreate() {
        Logger.log(TAG, "onCreate: ");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent only logs and returns the default result, leaving the window unchanged.
        if (intent == null) {
            Logger.log(TAG, "onStartCommand: intent == null");
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing EXTRA_SHOW reads as false, so any start without it hides the window.
        boolean isShow = intent.getBooleanExtra(FloatWindowController.EXTRA_SHOW, false);
        boolean isCloseFloat = intent.getBooleanExtra(FloatWindowController.EXTRA_CLOSE_FLOAT, false);
        Logger.log(TAG, "onStartCommand: isShow = " + isShow + " -- isCloseFloat = " + isCloseFloat);

        if (isShow) {
            showFloat();
        } else {
            hideFloat();
        }
        // This check comes after show or hide, so a close request paired with hide hides the
        // window first.
        if (isCloseFloat) {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void hideFloat() {
        if (floatAdded) {
            FloatWindowManager.getInstance().hide();
        }
    }

    private void showFloat() {
        if (!floatAdded) {
            FloatWindowManager.getInstance().init(BaseApp.application);
            floatAdded = true;
        }
        FloatWindowManager.getInstance().show();
    }
}
