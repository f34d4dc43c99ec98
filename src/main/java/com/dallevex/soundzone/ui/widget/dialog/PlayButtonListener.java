/*
 * Play button handler: copies the chosen countValue into repeatCount, which the dialog's
 * onCompleted counts down to replay the clip, then asks the player to play the dialog's mediaKey
 * now.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.view.View;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;

class PlayButtonListener implements View.OnClickListener {
    final ShareRecordDialog dialog;

    PlayButtonListener(ShareRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 更新播放次数
        dialog.repeatCount = dialog.countValue;
        // 播放录音
        AudioPlayerManager.getInstance().playNow(dialog.mediaKey);
    }
}
