/*
 * Runnable, posted by showLoadingWithMessage, that shows a new loading dialog with the given
 * message on the UI thread.
 */
package com.dallevex.keke.common.app.base;

import com.dallevex.keke.common.ui.widget.LoadingDialog;

class ShowMessageTask implements Runnable {
    final BaseActivity activity;
    final String message;
    ShowMessageTask(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // When a dialog is already showing nothing happens, so its message is not updated to
            // this one.
            if (activity.loadingDialog == null && !activity.isFinishing()) {

                activity.loadingDialog = new LoadingDialog(activity.getContext());
                activity.loadingDialog.setMessage(message);
                activity.loadingDialog.show();
            }
        } catch (Exception e) {

        }
    }
}
