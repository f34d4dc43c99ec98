/*
 * A plain AppCompatTextView with the three standard constructors and a single override, isFocused.
 */
package com.dallevex.keke.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView that always reports itself as focused, so marquee text keeps scrolling.
 */
public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context) {
        super(context);
    }

    public MarqueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Any caller asking this view whether it is focused always gets true, whatever the real
        // focus state.
        return true;
    }

}
