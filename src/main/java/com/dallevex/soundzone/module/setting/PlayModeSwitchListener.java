/*
 * Handles the play-mode switch. It first records that the switch was used, then broadcasts a
 * PlayModeEvent carrying the switch's checked state. Finally it starts or stops audio recording to
 * match that state.
 */
package com.dallevex.soundzone.module.setting;

import android.view.View;

import com.dallevex.soundzone.bean.event.PlayModeEvent;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.module.floatwindow.layout.AudioRecordHelper;

class PlayModeSwitchListener implements View.OnClickListener{

    final SettingFragment fragment;

    PlayModeSwitchListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        FloatSettings.markClickPlayMode();
        boolean toOpen = this.fragment.playModeItem.getSwitchButton().isChecked();
        PlayModeEvent event = new PlayModeEvent(toOpen);
        // PlayModeEvent is the type SettingFragment.playModeChange subscribes to; there, with no
        // current status set, the switch is set from isToOpen.
        this.fragment.postEvent(event);
        if(toOpen) {
            AudioRecordHelper.startRecordRequest(fragment.getContext());
        }
        else {
            AudioRecordHelper.requestStopAudio(this.fragment.getContext());
        }
    }
}
