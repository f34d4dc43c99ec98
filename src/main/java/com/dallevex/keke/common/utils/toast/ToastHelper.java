/*
 * Shows short messages as Android toasts, either by handing off to ToastUtil or by posting its own
 * TextToastTask to the main thread. TextToastTask keeps one toast in static state, together with
 * the last message and a shown flag. It then schedules CancelToastTask to hide that toast after a
 * fixed delay, so the same text is not stacked while it is still on screen.
 */
package com.dallevex.keke.common.utils.toast;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.ScreenUtils;

public class ToastHelper {

    static boolean shown;
    /**
     * This is passed to Toast.makeText as the duration.
     */
    private static final int TOAST_DURATION = Toast.LENGTH_LONG;
    /**
     * The hide task cancels the toast after 3000 ms, which is shorter than LENGTH_LONG, and clears
     * shown.
     */
    private static final int HIDE_DELAY = 3000;
    private static final Runnable hideTask = new CancelToastTask();
    static Toast toast;
    private static String lastMessage;


    public static void showResource(int resourceId) {
        ToastUtil.showResource(resourceId);
    }

    public static void showMessage(String message) {

        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }


    }

    public static void showResourceRaised(int resourceId, boolean raised) {
        showMessageRaised(BaseApp.application.getString(resourceId), raised);
    }

    public static void showMessageRaised(String message, boolean raised) {
        if (!TextUtils.isEmpty(message)) {
            BaseApp.postToMainThread(new TextToastTask(message, raised));
        }
    }

    public static void showResourceDefault(int resourceId) {
        showMessageDefault(BaseApp.application.getString(resourceId));
    }

    public static void showMessageDefault(String message) {
        showMessageRaised(message, false);
    }

    private static class TextToastTask implements Runnable {

        private String message;
        private boolean raised;

        public TextToastTask(String message, boolean raised) {
            this.message = message;
            this.raised = raised;
        }


        @Override
        public void run() {
            // A repeat of the last text is skipped while shown is true. For example, "A" posted
            // twice within 3 s shows once, but once the hide task has run it shows again.
            if (!message.equals(lastMessage) || !shown) {
                if (toast != null) {
                    toast.cancel();
                }
                shown = true;
                toast = getToast(message);
                if (raised) {
                    toast.setGravity(Gravity.CENTER, 0, ScreenUtils.dpToPx(BaseApp.application, -50.0F));
                }
                toast.show();
                // Removing before posting leaves a single pending hide, so each new message gets
                // the full delay.
                BaseApp.mainHandler.removeCallbacks(hideTask);
                BaseApp.postToMainThreadDelayed(hideTask, HIDE_DELAY);
            }
        }

        private static Toast getToast(String message) {
            lastMessage = message;
            toast = Toast.makeText(BaseApp.application, message, TOAST_DURATION);
            return toast;
        }
    }

}
