package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

import com.dallevex.soundzone.R;

class DelayPickerClickListener implements View.OnClickListener {
    final BigFloatLayout layout;

    DelayPickerClickListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    /**
     * Switches to the delay picker. showingOptions is cleared so the back key returns to the menu,
     * and showSelectedDelay marks the stored delay.
     */
    @Override
    public void onClick(View v) {
        this.layout.mode = BigFloatLayout.MODE_DELAY_TO_PLAY;
        this.layout.backImage.setVisibility(View.VISIBLE);
        this.layout.timeLayout.setVisibility(View.VISIBLE);
        this.layout.outLayout.setVisibility(View.GONE);
        this.layout.playModeLayout.setVisibility(View.GONE);
        this.layout.refreshLayout.setVisibility(View.GONE);
        this.layout.listLayout.setVisibility(View.GONE);
        this.layout.titleText.setText(R.string.float_delay_to_play);
        this.layout.showingOptions = false;
        this.layout.showSelectedDelay();
    }
}
