// Stand-in for CircleDialog's CircleDialog.Builder (com.mylhyl.circledialog 2.x): builds a message
// dialog with a negative and a positive button, styled through ConfigText and ConfigButton, and
// shows it as a support DialogFragment (AbsCircleDialog) on the given activity.
package com.mylhyl.circledialog;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.TextParams;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {
        private final FragmentActivity activity;
        final TextParams text = new TextParams();
        final ButtonParams positive = new ButtonParams();
        final ButtonParams negative = new ButtonParams();
        View.OnClickListener positiveListener;
        View.OnClickListener negativeListener;
        boolean canceledOnTouchOutside = true;
        DialogInterface.OnDismissListener dismissListener;
        private AbsCircleDialog dialog;

        public Builder(@NonNull FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setText(String text) {
            this.text.text = text;
            return this;
        }

        public Builder configText(@NonNull ConfigText configText) {
            configText.onConfig(text);
            return this;
        }

        /** The right-hand button; the dialog closes after the listener (which may be null) runs. */
        public Builder setPositive(@NonNull String text, View.OnClickListener listener) {
            positive.text = text;
            positiveListener = listener;
            return this;
        }

        public Builder configPositive(@NonNull ConfigButton configButton) {
            configButton.onConfig(positive);
            return this;
        }

        /** The left-hand button; the dialog closes after the listener (which may be null) runs. */
        public Builder setNegative(@NonNull String text, View.OnClickListener listener) {
            negative.text = text;
            negativeListener = listener;
            return this;
        }

        public Builder configNegative(@NonNull ConfigButton configButton) {
            configButton.onConfig(negative);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public BaseCircleDialog create() {
            if (dialog == null) {
                dialog = AbsCircleDialog.newAbsCircleDialog(this);
            }
            return dialog;
        }

        public BaseCircleDialog show() {
            create().show(activity);
            return dialog;
        }

        /** Closes the dialog if it is showing. */
        public void dismiss() {
            if (dialog != null && dialog.isAdded()) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
