/*
 * Timer subscriber for SplashActivity. When the startup delay ends, it returns to the main screen
 * through ActivityNavigator and ignores the emitted tick value.
 */
package com.dallevex.soundzone.module.splash;

import com.dallevex.soundzone.util.ActivityNavigator;

import io.reactivex.functions.Consumer;

class SplashDelayConsumer implements Consumer {

    final SplashActivity activity;

    SplashDelayConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        onDelayFinished((Long) o);
    }

    public void onDelayFinished(Long tick) throws Exception {
        ActivityNavigator.returnToMain(activity);
    }
}
