/*
 * Radio group listener for the delay choice: it maps the checked id to seconds, saves them in
 * PlayerSettings so the next dialog starts from that value, and updates the delay label.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.widget.RadioGroup;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;
import com.dallevex.soundzone.R;

class DelayCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ShareRecordDialog dialog;

    DelayCheckedListener(ShareRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        dialog.delaySeconds = dialog.delayIdToValue.get(checkedId);
        // 更新该用户的用配置
        PlayerSettings.setDelayTime(dialog.delaySeconds);
        // Zero seconds shows the plain share_record_normal label; any other value, for example 3
        // from delay_3, is formatted into share_record_delay.
        if (dialog.delaySeconds == 0) {
            dialog.delayText.setText(BaseApp.getAppContext().getString(R.string.share_record_normal));
        } else {
            dialog.delayText.setText(BaseApp.getAppContext().getString(R.string.share_record_delay, dialog.delaySeconds));
        }
    }


}
