/*
 * Button handler for the permission dialog of SplashActivity. It opens the app settings page, and
 * the activity's next onResume checks the permissions again.
 */
package com.dallevex.soundzone.module.splash;

import android.app.Dialog;
import android.view.View;

import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.soundzone.ui.widget.dialog.PermissionDialog;

class SplashDialogListener implements PermissionDialog.OnButtonClickListener {

    final SplashActivity activity;

    SplashDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View v, Dialog permissionDialog) {
        AppUtils.openAppSettings(activity);
    }
}
