package com.dallevex.soundzone.module.splash;

import com.yanzhenjie.permission.a_2;

import java.util.List;

class PermissionDeniedListener implements a_2 {

    final SplashActivity activity;

    PermissionDeniedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<String> deniedPermissions) {
        activity.showPermissionDialog();
    }
}
