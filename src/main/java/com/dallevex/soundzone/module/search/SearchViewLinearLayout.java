/*
 * Reports each finished touch gesture inside this LinearLayout to an optional TouchListener, then
 * hands the event on to normal dispatch.
 */
package com.dallevex.soundzone.module.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SearchViewLinearLayout extends LinearLayout {

    public SearchViewLinearLayout(Context context) {
        super(context);
    }

    public SearchViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchViewLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public SearchViewLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // dispatchTouchEvent runs for every event aimed at this layout or its children, so an up
        // anywhere inside fires. getAction is not masked, so multi-touch pointer-up events do not
        // match.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null) {
                touchListener.onTouchUp();
            }
        }

        // Dispatch continues unchanged, and the listener's return value is ignored.
        return super.dispatchTouchEvent(event);
    }

    TouchListener touchListener;

    public SearchViewLinearLayout setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
        return this;
    }

    public interface TouchListener {
        boolean onTouchUp();
    }
}
