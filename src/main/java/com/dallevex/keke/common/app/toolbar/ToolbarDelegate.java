package com.dallevex.keke.common.app.toolbar;

import android.view.View;

/**
 * Supplies a toolbar's left icon, title, right icon and its visibility, and whether back is
 * enabled. It also receives click and back events.
 */
public interface ToolbarDelegate {

    int getLeftResId();

    String getTitle();

    boolean isRightVisible();

    int getRightResId();

    boolean isBackEnabled();

    void onClick(View v);

    void onBack();
}
