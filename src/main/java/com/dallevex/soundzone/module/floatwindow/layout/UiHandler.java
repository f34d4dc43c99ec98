/*
 * Handler for the layout's countdown posts. The no-argument super constructor binds it to the
 * creating thread's Looper.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
    final BigFloatLayout layout;

    UiHandler(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
