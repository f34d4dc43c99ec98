package com.dallevex.keke.common.ui.tabindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.utils.ScreenUtils;

/**
 * Message badge: white text on a red pill whose corner radius is half its height, with an
 * optional white outline.
 */
public class MsgView extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        background.setColor(ContextCompat.getColor(context, R.color.kekeui_accent));
        setBackground(background);
    }

    /**
     * Outline width in dp; 0 removes the outline.
     */
    public void setStrokeWidth(int strokeWidthDp) {
        background.setStroke(ScreenUtils.dpToPx(getContext(), strokeWidthDp), Color.WHITE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }
}
