/*
 * Dismiss listener attached to each permission dialog; it keeps a reference to the manager but
 * takes no action when the dialog closes.
 */
package com.dallevex.soundzone.util;

import android.content.DialogInterface;

class FloatDialogDismissListener implements DialogInterface.OnDismissListener {
    final FloatPermissionManager owner;

    FloatDialogDismissListener(FloatPermissionManager owner) {
        this.owner = owner;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
