/*
 * Both touch entry points of this ViewPager are wrapped the same way. The superclass result is
 * returned if the call completes. If it throws IllegalArgumentException, the stack trace is
 * printed and false is returned.
 */
package com.dallevex.keke.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows IllegalArgumentException thrown from its touch
 * handling and reports the event as not handled instead.
 */

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If super throws, false reports the event as not consumed.
        boolean result = false;
        try {
            result =  super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A false result from interception leaves the gesture with the child views.
        boolean result = false;
        try {
            result =  super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }
}
