/*
 * Click handler that closes the share record dialog through dismissAndDispose, which also
 * unregisters its playback callback and disposes its subscriptions.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ShareRecordDialog dialog;

    CloseClickListener(ShareRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAndDispose();
    }
}
