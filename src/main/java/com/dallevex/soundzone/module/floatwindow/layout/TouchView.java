/*
 * A plain View that consumes every touch event and shows each one to an optional interceptor
 * first.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallevex.soundzone.module.floatwindow.TouchInterceptor;

public class TouchView extends View {
    TouchInterceptor touchListener;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both branches return true, so the interceptor's answer never changes the result. The
        // view claims each down event and so receives the rest of every gesture, and views beneath
        // it get none of these touches.
        if (touchListener != null && touchListener.interceptTouchEvent(event)) {
            return true;
        }
        return true;
    }

    public TouchView setTouchListener(TouchInterceptor listener) {
        this.touchListener = listener;
        return this;
    }
}
