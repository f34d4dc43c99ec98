/*
 * Click listener attached to one of the record dialog's share entries, holding a reference to that
 * dialog.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.view.View;

class DouyinShareListener implements View.OnClickListener {
    final ShareRecordDialog dialog;

    DouyinShareListener(ShareRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    }


}
