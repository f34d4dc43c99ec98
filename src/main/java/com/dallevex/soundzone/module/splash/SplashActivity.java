/*
 * Launch screen that gates entry to the main screen on two runtime permissions. Each time it
 * resumes, it finishes at once if the task already holds other activities. Otherwise it checks the
 * permissions: if they are granted it moves on after a delay, and if not it asks through
 * AndPermission. The granted and denied listeners call back into navigateToMain or
 * showPermissionDialog. Because the check runs in onResume, it repeats when the user returns from
 * the settings page.
 */
package com.dallevex.soundzone.module.splash;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.PermissionUtils;
import com.dallevex.soundzone.ui.widget.dialog.PermissionDialog;
import com.dallevex.soundzone.util.color.GlobalConfigUtil;
import com.github.mzule.activityrouter.annotation.Router;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 欢迎页面
 */
@Router("launch")
public class SplashActivity extends BaseActivity {

    public static final String TAG = "SplashActivity";

    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * While this dialog is showing, checkPermissions starts no new request.
     */
    private Dialog permissionDialog;

    @Override
    protected void parseExtras(Bundle data) {
        Logger.debug(TAG, getClass().getSimpleName() + ".onCreate");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(TAG, getClass().getSimpleName() + ".onNewIntent");
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When other activities are already in the task, the splash only finishes, so the existing
        // screens are shown again.
        if (isFirstInTask()) {
            checkPermissions();
        } else {
            Logger.info(TAG, "oncreate finish");
            finish();
        }
    }

    /**
     * Exactly one activity in the top running task means the splash is alone. If the lookup
     * throws, it assumes true so startup still proceeds.
     */
    private boolean isFirstInTask() {
        boolean isFirst;
        try {
            isFirst = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(1)
                    .get(0)
                    .numActivities == 1;
        } catch (Throwable throwable) {
            isFirst = true;
            Logger.error("SplashActivity::isFirst", "get running task fail : %s", throwable.toString());
        }
        return isFirst;
    }

    final void showPermissionDialog() {
        permissionDialog = PermissionDialog.show(this, new SplashDialogListener(this));
    }

    private void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * If granted, any open settings dialog is dismissed before moving on. If not granted and the
     * dialog is open, it returns without prompting again on every resume.
     */
    private void checkPermissions() {
        if (PermissionUtils.checkPermissions(this, REQUIRED_PERMISSIONS)) {
            dismissPermissionDialog();
            navigateToMain();
        } else {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                return;
            }

            AndPermission.with(this).permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_PHONE_STATE
            ).onGranted(new PermissionGrantedListener(this)).onDenied(new PermissionDeniedListener(this)).start();
        }
    }

    /**
     * Requests the global config, then waits 700 ms on a timer delivered on the main thread before
     * SplashDelayConsumer opens the main screen.
     */
    final void navigateToMain() {
        GlobalConfigUtil.requestConfig();
        addDisposable(Observable.timer(700L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SplashDelayConsumer(this)));
    }

    @Override
    protected void afterInit() {
        super.afterInit();
    }

    @Override
    protected boolean isExitAnimationEnabled() {
        return false;
    }

    /**
     * Back is consumed, so the splash cannot be left with it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
