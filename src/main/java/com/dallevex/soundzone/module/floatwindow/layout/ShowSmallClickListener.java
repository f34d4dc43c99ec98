package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

/**
 * Collapses to the small float view; does nothing until setFloatController is called.
 */
class FloatClickListener implements View.OnClickListener {
    final BigFloatLayout layout;

    FloatClickListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.floatController != null) {
            this.layout.floatController.showSmallView();
        }
    }
}
