package com.dallevex.keke.common.ui.bottomtab.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.utils.ScreenUtils;

/**
 * Tab with an icon over a title; icon and title colour change with the checked state.
 */
public class NormalItemView extends BaseTabItem {
    private final ImageView iconView;
    private final TextView titleView;
    private int iconNormal;
    private int iconChecked;

    public NormalItemView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        int iconSize = ScreenUtils.dpToPx(context, 24);
        content.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        content.addView(titleView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(int iconNormal, int iconChecked, String title) {
        this.iconNormal = iconNormal;
        this.iconChecked = iconChecked;
        titleView.setText(title);
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        iconView.setImageResource(checked ? iconChecked : iconNormal);
        titleView.setTextColor(ContextCompat.getColor(getContext(),
                checked ? R.color.kekeui_accent : R.color.kekeui_text_sub));
    }
}
