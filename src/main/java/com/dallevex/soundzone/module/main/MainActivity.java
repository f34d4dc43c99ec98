/*
 * Main host activity, reachable through the "main" route, whose root fragment is MainTabFragment.
 * After init it registers the floating-window controller. From initView until onDestroy it is
 * subscribed to the event bus, where a sticky upgrade event schedules the upgrade dialog after a
 * delay. On the last back-stack entry, two back presses within 2000 ms are needed to exit.
 * Activity results and saved state are forwarded to the login helper, and onDestroy releases that
 * helper and calls leaveApp.
 */
package com.dallevex.soundzone.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.application.BaseApplication;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.bean.event.HomeEvent;
import com.dallevex.soundzone.module.floatwindow.FloatWindowController;
import com.dallevex.soundzone.module.login.UmengLoginHelper;
import com.github.mzule.activityrouter.annotation.Router;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router("main")
public class MainActivity extends BaseFragmentActivity {
    private static final String TAG = "MainActivity";
    /**
     * 再按一次退出时间间隔
     */
    private final long exitInterval = 2000;

    /**
     * Records the elapsed-realtime time of the last back press that showed the exit toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected BaseFragment createRootFragment() {
        return new MainTabFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        FloatWindowController.getInstance().register();
    }

    @Override
    protected boolean isExitAnimationEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration here is paired with the unregister in onDestroy.
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        UmengLoginHelper.release(this);
        BaseApplication.leaveApp();
    }

    @Override
    public void onBackPressedSupport() {
        // A count of 1 means only the root fragment is left, so back would leave the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            // elapsedRealtime is monotonic, so wall-clock changes cannot shorten or stretch the
            // interval.
            long current = SystemClock.elapsedRealtime();
            // For example, a toast press at 10000 stores 10000. A press at 11500 is 1500 ms later,
            // under 2000, so it exits. A press at 12500 would be 2500 ms later, so it toasts again
            // and stores 12500.
            if (current - lastBackPressTime >= exitInterval) {
                ToastHelper.showMessage(BaseApp.application.getString(R.string.press_again_to_exit));
                lastBackPressTime = current;
            } else {
                super.onBackPressedSupport();
            }
        } else {
            super.onBackPressedSupport();
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UmengLoginHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UmengLoginHelper.saveInstanceState(this, outState);
    }

    /**
     * Because the subscription is sticky, an upgrade event posted before registration is still
     * delivered once registerEventBus runs, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showUpgradeDialog(HomeEvent.ShowUpgradeDialog event) {
        if (event != null) {
            // The dialog is shown by UpgradeDialogTask after DELAY_MS rather than immediately. A
            // null event schedules nothing.
            ThreadUtils.postDelayed(new UpgradeDialogTask(this, event), Constants.DELAY_MS);
        }
    }
}
