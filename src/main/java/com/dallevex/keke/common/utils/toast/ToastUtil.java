/*
 * Gives static entry points for toasts, each of which ends in showWithOffset. That method posts a
 * ShowToastTask to the main looper, with a short duration and zero offsets by default. The single
 * toast is created lazily by createToast on the first show and reused afterwards.
 */
package com.dallevex.keke.common.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.dallevex.keke.common.app.base.BaseValue;

/**
 * Toast utility class
 */
public class ToastUtil {
    private static final String logTag = "GzToast";

    /**
     * Zero means the platform layout. A non-zero id only takes effect if it is set before
     * createToast first runs, since the toast is reused after that.
     */
    private static int layoutId = 0;

    private static String message = "";
    static Toast toast;

    public static void setLayoutId(int layoutId) {
        ToastUtil.layoutId = layoutId;
    }

    public static void showResource(int resourceId) {
        ToastUtil.show(BaseValue.application.getString(resourceId));
    }

    public static void showEmpty(String message) {
    }

    public static void show(CharSequence message) {
        ToastUtil.showWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showResourceWithDuration(int resourceId, int duration) {
        ToastUtil.showWithDuration(BaseValue.application.getString(resourceId), duration);
    }

    public static void showWithDuration(CharSequence message, int duration) {
        ToastUtil.showWithOffset(message, duration, 0, 0);
    }

    public static void showWithOffset(CharSequence message, int duration, int xOffset, int yOffset) {
        new Handler(Looper.getMainLooper())
                .post(new ShowToastTask(xOffset, yOffset, message, duration));
    }

    static void createToast() {
        toast = Toast.makeText(BaseValue.application, message, Toast.LENGTH_SHORT);

        if (layoutId != 0) {
            toast.setView(inflateLayout());
        }
    }

    private static View inflateLayout() {
        // Inflated with no parent, so the view stands alone when passed to setView.
        return LayoutInflater.from(BaseValue.application).inflate(layoutId, null);
    }
}
