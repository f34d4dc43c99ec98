/*
 * A loading dialog with a spinning ProgressDrawable and a message line. show starts the spinner
 * before the window appears, and dismiss stops it before the window goes away. Cancelling is
 * allowed, but touches outside the dialog do not cancel it. Dialog.cancel goes through dismiss, so
 * the spinner also stops on cancel.
 */
package com.dallevex.keke.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dallevex.keke.common.R;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class LoadingDialog extends Dialog {
    private TextView messageView;
    private AnimatableView loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.customDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.loading_dialog);
        loadingView = findViewById(R.id.loading_img);
        ProgressDrawable loadingDrawable = new ProgressDrawable();
        // An opaque mid-grey color for the spinner.
        loadingDrawable.setColor(0xff666666);
        loadingView.setImageDrawable(loadingDrawable);
        messageView = findViewById(R.id.m_loading_msg_tv);
    }

    public void setMessage(CharSequence msg) {
        // This guard covers a layout without the message view, where findViewById returns null.
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    @Override
    public void show() {
        loadingView.startAnimation();
        super.show();
    }

    @Override
    public void dismiss() {
        loadingView.stopAnimation();
        super.dismiss();
    }
}
