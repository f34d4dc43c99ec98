/*
 * Click listener for the back arrow that returns the panel to the option menu through showOptions.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

class ShowOptionsClickListener implements View.OnClickListener {
    final BigFloatLayout layout;

    ShowOptionsClickListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        this.layout.showOptions();
    }
}
