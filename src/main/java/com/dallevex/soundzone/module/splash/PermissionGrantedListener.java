/*
 * Callback for a granted permission request from SplashActivity. It continues to the main screen.
 */
package com.dallevex.soundzone.module.splash;

import com.yanzhenjie.permission.Action;

import java.util.List;

class PermissionGrantedListener implements Action<List<String>> {

    final SplashActivity activity;

    PermissionGrantedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(List<String> grantedPermissions) {
        activity.navigateToMain();
    }
}
