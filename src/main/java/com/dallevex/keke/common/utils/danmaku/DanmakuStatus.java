/*
 * Reads and writes a single boolean switch for danmaku display, kept in SharedPrefs under
 * DanmakuKeys.DANMAKU_ALL_OPEN.
 */
package com.dallevex.keke.common.utils.danmaku;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.danmaku.DanmakuKeys;
import com.dallevex.keke.common.prefs.SharedPrefs;

/**
 * 处理弹幕器开关状态
 */
public class DanmakuStatus {

    private static final String TAG = "DanmakuStatusUtil";

    public static boolean isDanmakuAllOpen() {
        // Defaults to open when the key has never been written.
        return SharedPrefs.getInstance(BaseApp.getAppContext()).getBoolean(DanmakuKeys.DANMAKU_ALL_OPEN, true);
    }

    public static void setDanmakuAllOpen(boolean isOpen) {
        SharedPrefs.getInstance(BaseApp.getAppContext()).putBoolean(DanmakuKeys.DANMAKU_ALL_OPEN, isOpen);
    }
}
