/*
 * Persists the float switch: the current checked state becomes the stored value through
 * setFloatOpen, and an unchecked state also records that the user has made a choice.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.view.View;

import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;

class FloatSwitchListener implements View.OnClickListener {
    final FloatDetectFragment fragment;

    FloatSwitchListener(FloatDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = fragment.floatSwitchItem.isSwitchChecked();
        if (!isChecked) {//说明是用户主动设置的，则要标记用户操作过
            FloatSettings.setFloatUser(true);
        }
        FloatSettings.setFloatOpen(isChecked);
    }
}
