package com.dallevex.soundzone.module.floatwindow;

import android.view.MotionEvent;

/**
 * Sees a touch before FloatFrameLayout dispatches it; returning true stops further dispatch.
 */
public interface TouchInterceptor {

    boolean interceptTouchEvent(MotionEvent event);
}
