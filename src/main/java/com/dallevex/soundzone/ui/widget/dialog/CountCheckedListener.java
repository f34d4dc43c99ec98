/*
 * Radio group listener that maps the checked button id to a play count through countIdToValue,
 * stores it in the dialog's countValue and rewrites the count label.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.widget.RadioGroup;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;

class CountCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ShareRecordDialog dialog;

    CountCheckedListener(ShareRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The stored count is copied into repeatCount when the play button is pressed and into
        // Constants.sRepeatCount when a share entry is used.
        dialog.countValue = dialog.countIdToValue.get(checkedId);
        dialog.countText.setText(BaseApp.getAppContext().getString(R.string.share_record_count, dialog.countValue));
    }
}
