/*
 * Click listener that FloatFrameLayout attaches to its logo image; it holds that layout.
 */
package com.dallevex.soundzone.module.floatwindow;

import android.view.View;

class LogoClickListener implements View.OnClickListener {

    final FloatFrameLayout layout;

    LogoClickListener(FloatFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {

    }
}
