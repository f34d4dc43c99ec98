/*
 * Forwards every touch on the big view to the manager for drag and tap handling, then always
 * reports the event as handled.
 */
package com.dallevex.soundzone.module.floatwindow;

import android.view.MotionEvent;

class ConsumeTouchInterceptor implements TouchInterceptor {

    final FloatWindowManager manager;

    ConsumeTouchInterceptor(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean interceptTouchEvent(MotionEvent event) {
        manager.onTouchEvent(event);
        return true;
    }
}
