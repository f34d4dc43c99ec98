/*
 * Back-key handler installed on a forced upgrade dialog. Releasing Back leaves the app through
 * BaseApplication.
 */
package com.dallevex.soundzone.module.upgrade;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dallevex.soundzone.application.BaseApplication;

final class DialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                BaseApplication.leaveApp();
            }
        }
        // Returns false, so the dialog's default key handling still runs.
        return false;
    }
}
