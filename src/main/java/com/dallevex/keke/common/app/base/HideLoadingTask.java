/*
 * Runnable, posted by hideLoading, that dismisses the activity's loading dialog on the UI thread.
 */
package com.dallevex.keke.common.app.base;

class HideLoadingTask implements Runnable {

    final BaseActivity activity;
    HideLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This dismisses only while the activity is still running.
        if (activity.loadingDialog != null && !activity.isFinishingOrDestroyed()) {
            activity.loadingDialog.dismiss();
            // Clearing the field lets the next showLoading create a fresh dialog.
            activity.loadingDialog = null;
        }
    }
}
