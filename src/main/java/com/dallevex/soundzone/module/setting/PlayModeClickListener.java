/*
 * Click handler for the play-mode item row; switch toggles on that row go to
 * PlayModeSwitchListener instead.
 */
package com.dallevex.soundzone.module.setting;

import android.view.View;

class PlayModeClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    PlayModeClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {

    }
}
