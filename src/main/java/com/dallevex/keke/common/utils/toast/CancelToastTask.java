/*
 * Clears ToastHelper's shown flag and cancels its toast, so a repeated message can show again.
 */
package com.dallevex.keke.common.utils.toast;

final class CancelToastTask implements Runnable {
    @Override
    public void run() {
        ToastHelper.shown = false;
        if (ToastHelper.toast != null) {
            ToastHelper.toast.cancel();
        }
    }
}
