/*
 * Forwards every touch to the manager, then returns false so FloatFrameLayout still dispatches it
 * to its children, such as the logo.
 */
package com.dallevex.soundzone.module.floatwindow;

import android.view.MotionEvent;

class PassThroughTouchInterceptor implements TouchInterceptor {

    final FloatWindowManager manager;

    PassThroughTouchInterceptor(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean interceptTouchEvent(MotionEvent event) {
        manager.onTouchEvent(event);
        return false;
    }
}
