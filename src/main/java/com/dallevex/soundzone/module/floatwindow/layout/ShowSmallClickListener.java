package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

/**
 * Collapses to the small float view; does nothing until setFloatManager is called.
 */
class ShowSmallClickListener implements View.OnClickListener {
    final BigFloatLayout layout;

    ShowSmallClickListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.floatManager != null) {
            this.layout.floatManager.showSmallView();
        }
    }
}
