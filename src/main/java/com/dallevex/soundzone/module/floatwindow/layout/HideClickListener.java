/*
 * Calls the layout's hideListener when one is set and otherwise does nothing. BigFloatLayout
 * installs it on hideText and later replaces it.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final BigFloatLayout layout;

    HideClickListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.hideListener != null) {
            this.layout.hideListener.onHide();
        }
    }
}
