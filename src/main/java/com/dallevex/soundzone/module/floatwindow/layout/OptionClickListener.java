package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

import com.dallevex.keke.mediaplayer.util.PlayerSettings;

class OptionClickListener implements View.OnClickListener {
    final BigFloatLayout layout;

    OptionClickListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    /**
     * Maps the five options to delays of 0, 2, 3, 4 and 5 seconds; showSelectedDelay must use the
     * same values. Afterwards the panel returns to the option menu with the new label.
     */
    @Override
    public void onClick(View v) {
        if (v == this.layout.optionOne) {
            PlayerSettings.setDelayTime(0);
        } else if (v == this.layout.optionTwo) {
            PlayerSettings.setDelayTime(2);
        } else if (v == this.layout.optionThree) {
            PlayerSettings.setDelayTime(3);
        } else if (v == this.layout.optionFour) {
            PlayerSettings.setDelayTime(4);
        } else if (v == this.layout.optionFive) {
            PlayerSettings.setDelayTime(5);
        }
        this.layout.showOptions();
        this.layout.delayTimeText.setText(this.layout.getDelayShowText());
    }
}
