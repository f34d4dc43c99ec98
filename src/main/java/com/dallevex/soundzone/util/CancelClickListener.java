/*
 * Click handler for the permission dialog's cancel button: it reports false to the callback, then
 * dismisses the owner's current dialog.
 */
package com.dallevex.soundzone.util;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final FloatPermissionManager.ResultCallback callback;
    final FloatPermissionManager owner;

    CancelClickListener(FloatPermissionManager owner, FloatPermissionManager.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onResult(false);
        owner.dialog.dismiss();
    }
}
