/*
 * Click handler for the permission dialog's confirm button: it reports true to the callback, then
 * dismisses the owner's current dialog.
 */
package com.dallevex.soundzone.util;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final FloatPermissionManager.ResultCallback callback;
    final FloatPermissionManager owner;

    ConfirmClickListener(FloatPermissionManager owner, FloatPermissionManager.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onResult(true);
        owner.dialog.dismiss();
    }
}
