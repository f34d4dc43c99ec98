package com.dallevex.keke.common.ui.bottomtab.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of PageNavigationView; it draws itself checked or not.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
