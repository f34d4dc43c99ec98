package com.dallevex.keke.common.utils;

import android.os.Looper;

import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.log.Logger;

public class DebugLog {

    /**
     * Logs the message when called off the main thread; debuggable builds throw instead.
     */
    public static void checkMainThread(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        if (BaseValue.isDebuggable()) {
            throw new IllegalStateException(message);
        }
        Logger.error("DebugLog", message);
    }
}
