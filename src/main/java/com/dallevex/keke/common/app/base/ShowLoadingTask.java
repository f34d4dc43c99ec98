/*
 * Runnable, posted by showLoading, that creates and shows the activity's loading dialog on the UI
 * thread.
 */
package com.dallevex.keke.common.app.base;

import com.dallevex.keke.common.ui.widget.LoadingDialog;

class ShowLoadingTask implements Runnable {

    final BaseActivity activity;

    ShowLoadingTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Skips if a dialog already exists or the activity is finishing; any exception while
            // showing is swallowed.
            if (activity.loadingDialog == null && !activity.isFinishing()) {

                activity.loadingDialog = new LoadingDialog(activity.getContext());
                activity.loadingDialog.show();
            }
        } catch (Exception e) {

        }
    }
}
