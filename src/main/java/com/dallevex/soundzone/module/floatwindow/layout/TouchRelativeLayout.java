/*
 * A RelativeLayout whose touch events go first to an optional interceptor.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dallevex.soundzone.module.floatwindow.TouchInterceptor;

public class TouchRelativeLayout extends RelativeLayout {
    TouchInterceptor touchListener;

    public TouchRelativeLayout(Context context) {
        super(context);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An interceptor returning true consumes the event. With none set, or with a false answer,
        // normal RelativeLayout handling decides, which returns false for a view that is not
        // clickable.
        if (touchListener != null && touchListener.interceptTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public TouchRelativeLayout setTouchListener(TouchInterceptor listener) {
        this.touchListener = listener;
        return this;
    }
}
