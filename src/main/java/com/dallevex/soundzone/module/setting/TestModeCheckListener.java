/*
 * Handles the test-mode box: stores the checked state as the debuggable flag and then calls
 * AppUtils.restartApp, so every change to the box is followed by a restart.
 */
package com.dallevex.soundzone.module.setting;

import android.widget.CompoundButton;

import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.utils.AppUtils;

class TestModeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SettingFragment fragment;

    TestModeCheckListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        BaseValue.setDebuggable(isChecked);
        AppUtils.restartApp();
    }
}
