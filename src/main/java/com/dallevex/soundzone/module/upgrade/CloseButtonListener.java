/*
 * Close button of the upgrade dialog. It dismisses the shared static dialog.
 */
package com.dallevex.soundzone.module.upgrade;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        UpgradeDialog.dialog.dismiss();
    }
}
