package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final BigFloatLayout layout;

    BackKeyListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    /**
     * onKey fires on both key down and key up. Down calls showOptions and sets showingOptions, so
     * the matching up returns false. On the menu itself, back is not consumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (!this.layout.showingOptions && keyCode == KeyEvent.KEYCODE_BACK) {
            this.layout.showOptions();
            return true;
        } else {
            return false;
        }
    }
}
