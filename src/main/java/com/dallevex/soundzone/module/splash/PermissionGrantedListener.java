package com.dallevex.soundzone.module.splash;

import com.yanzhenjie.permission.a_2;

import java.util.List;

class PermissionGrantedListener implements a_2 {

    final SplashActivity activity;

    PermissionGrantedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<String> grantedPermissions) {
        activity.navigateToMain();
    }
}
