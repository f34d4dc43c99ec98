/*
 * Forwards touchView events to the layout's interceptor when one is set. The interceptor's answer
 * is ignored and true is returned, so every event counts as consumed.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.MotionEvent;

import com.dallevex.soundzone.module.floatwindow.TouchInterceptor;

class TouchDispatcher implements TouchInterceptor {
    final BigFloatLayout layout;

    TouchDispatcher(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean interceptTouchEvent(MotionEvent event) {
        if (this.layout.touchListener != null) {
            this.layout.touchListener.interceptTouchEvent(event);
        }
        return true;
    }
}
