/*
 * Callback for a denied permission request from SplashActivity. It shows the dialog that leads the
 * user to the app settings.
 */
package com.dallevex.soundzone.module.splash;

import com.yanzhenjie.permission.Action;

import java.util.List;

class PermissionDeniedListener implements Action<List<String>> {

    final SplashActivity activity;

    PermissionDeniedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> deniedPermissions) {
        activity.showPermissionDialog();
    }
}
