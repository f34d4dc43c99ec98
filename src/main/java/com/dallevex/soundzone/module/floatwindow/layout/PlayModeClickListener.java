/*
 * Toggles the play-mode recording switch. Each click reports a statistics event and marks the
 * click in FloatSettings. It then flips the label at once and launches the stop or start request
 * through AudioRecordHelper.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.module.floatwindow.record.AudioRecordManager;

class PlayModeClickListener implements View.OnClickListener {
    final BigFloatLayout layout;

    PlayModeClickListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        StatTracker.getInstance(BaseApp.getAppContext()).onEvent("click_play_mode");
        FloatSettings.markClickPlayMode();
        // The label is written before the request resolves; updatePlayModeText sets it again from
        // the real recording state on the next PlayModeEvent.
        if (AudioRecordManager.getInstance().isRecording()) {
            this.layout.playModeText.setText("关");
            AudioRecordHelper.requestStopAudio(this.layout.getContext());
        } else {
            this.layout.playModeText.setText("开");
            AudioRecordHelper.startRecordRequest(this.layout.getContext());
        }
    }
}
