/*
 * Button click handler that hands the clicked view and its owning dialog to a
 * PermissionDialog.OnButtonClickListener, leaving any dismissal to that listener.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.app.Dialog;
import android.view.View;

final class PermissionClickListener implements View.OnClickListener {
    final PermissionDialog.OnButtonClickListener listener;
    final Dialog dialog;

    PermissionClickListener(PermissionDialog.OnButtonClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        listener.onButtonClick(v, dialog);
    }
}
