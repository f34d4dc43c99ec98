/*
 * Runs on the main thread to show text with ToastUtil's single static toast, creating that toast
 * on first use, then centring it, shifting it by the offsets and applying the duration.
 */
package com.dallevex.keke.common.utils.toast;

import android.view.Gravity;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.DebugLog;

final class ShowToastTask implements Runnable {
    final int xOffset;
    final int yOffset;
    final CharSequence text;
    final int duration;

    ShowToastTask(int xOffset, int yOffset, CharSequence text, int duration) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        DebugLog.checkMainThread("must in main thread!");

        if (ToastUtil.toast == null) {
            ToastUtil.createToast();
        }

        try {
            ToastUtil.toast.setGravity(Gravity.CENTER, xOffset, yOffset);
            ToastUtil.toast.setText(text);
            ToastUtil.toast.setDuration(duration);
            ToastUtil.toast.show();
        } catch (Exception e) {
            Logger.error("GzToast", e);
        }
    }
}
