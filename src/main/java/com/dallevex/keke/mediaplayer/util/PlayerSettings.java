/*
 * Stores and reads one integer delay time in the app's shared preferences under DELAY_TIME_KEY,
 * using the application instance held by BaseApp.
 */
package com.dallevex.keke.mediaplayer.util;

import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.keke.common.app.base.BaseApp;

public class PlayerSettings {

    public static final String PLAY_COUNT_KEY = "KEY_PLAY_COUNT";

    public static final String DELAY_TIME_KEY = "KEY_DELAY_TIME";

    public static void setDelayTime(int delayTime) {
        SharedPrefs.getInstance(BaseApp.application).putInt(DELAY_TIME_KEY, delayTime);
    }

    public static int getDelayTime() {
        // Returns 0 until a delay has been saved.
        return SharedPrefs.getInstance(BaseApp.application).getInt(DELAY_TIME_KEY, 0);
    }
}
