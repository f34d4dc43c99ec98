package com.dallevex.keke.common.app.base;

/**
 * Dismisses and forgets the loading dialog so the next show creates a new one.
 */
class HideLoadingTask implements Runnable {

    final BaseActivity activity;
    HideLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // isActivityAlive is true when finishing or destroyed, so this dismisses only while the
        // activity is still running.
        if (activity.loadingDialog != null && !activity.isActivityAlive()) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
    }
}
