/*
 * A ViewPager whose touch handling is gated by a single flag. When the flag is off, both touch
 * methods return false without calling the superclass, so swipes neither change the page nor get
 * consumed. Page changes made through the pager's own methods are not gated by this flag.
 */
package com.dallevex.keke.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollableViewPager extends ViewPager {

    /**
     * Touch paging is off by default. Call setScrollEnabled(true) to allow swiping.
     */
    private boolean scrollEnabled = false;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event the pager receives.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        // When disabled, never intercepting lets child views receive the whole gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }
}
