/*
 * Stores the floating-window settings as booleans in SharedPrefs under four fixed keys: whether
 * the float window is on, whether the user has set that switch, and two one-way flags for the
 * play-mode tip. Every getter reads with a default of false, so a fresh install reports all four
 * as unset. Each call fetches SharedPrefs from the application context, so the class holds no
 * state and can be called from any screen.
 */
package com.dallevex.soundzone.module.floatwindow.config;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;

/**
 * 悬浮设置
 * 用户是否打开了悬浮按钮以及悬浮相关功能
 */

public class FloatSettings {
    public static final String keyFloat = "float_key";
    public static final String keyFloatUser = "float_key_user";//是否已经设置过开关
    public static final String keyClickPlayMode = "float_key_click_play_mode";
    public static final String keyPlayModeDialogShown = "float_key_play_mode_dialog_show";

    /**
     * 设置开关悬浮窗是否打开的值
     */
    public static void setFloatOpen(boolean value) {
       // Reports a windowopenif event with status 1 for on or 0 for off before the value is
       // written, so every write is also counted, including the default turn-on done by the detect
       // page.
       if (value) {
           StatTracker.getInstance(BaseApp.getAppContext()).trackEvent("windowopenif",
                   ReportParams.statusParams(1));
       } else {
           StatTracker.getInstance(BaseApp.getAppContext()).trackEvent("windowopenif",
                   ReportParams.statusParams(0));
       }
        SharedPrefs.getInstance(BaseApp.getAppContext()).putBoolean(keyFloat, value);
    }

    /**
     * 是否已经打开了开关悬浮窗
     */
    public static boolean isFloatOpen() {
        return SharedPrefs.getInstance(BaseApp.getAppContext()).getBoolean(keyFloat, false);
    }

    /**
     * 设置开关悬浮窗是否打开的用户设置
     */
    public static void setFloatUser(boolean value) {
        SharedPrefs.getInstance(BaseApp.getAppContext()).putBoolean(keyFloatUser, value);
    }

    /**
     * 是否已经设置过开关悬浮窗
     */
    public static boolean isFloatUser() {
        return SharedPrefs.getInstance(BaseApp.getAppContext()).getBoolean(keyFloatUser, false);
    }

    public static void markClickPlayMode() {
        SharedPrefs.getInstance(BaseApp.getAppContext()).putBoolean(keyClickPlayMode, true);
    }

    public static boolean isClickPlayMode() {
        return SharedPrefs.getInstance(BaseApp.getAppContext()).getBoolean(keyClickPlayMode, false);
    }

    public static void markPlayModeDialogShown() {
        SharedPrefs.getInstance(BaseApp.getAppContext()).putBoolean(keyPlayModeDialogShown, true);
    }

    public static boolean isPlayModeDialogShown() {
        return SharedPrefs.getInstance(BaseApp.getAppContext()).getBoolean(keyPlayModeDialogShown, false);
    }



}
