/*
 * Shows a permission prompt that back presses and outside touches cannot close, so its single
 * button is the way out: its click goes to the caller's listener together with the dialog, which
 * the listener can dismiss.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dallevex.keke.common.utils.ScreenUtils;
import com.dallevex.soundzone.R;

public class PermissionDialog {

    public static Dialog show(final Activity context, final OnButtonClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.customDialog);
        //填充对话框的布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        contentView.findViewById(R.id.permission_btn).setOnClickListener(new PermissionClickListener(listener, dialog));
        dialog.show();
        // Window attributes are changed after show: the width is the screen width minus
        // ScreenUtils.dpToPx(context, 40), e.g. 1080 minus a returned 120 gives 960, with wrapped
        // height and centred.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(context, 40.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }


    public interface OnButtonClickListener {
        void onButtonClick(View view, Dialog dialog);
    }

}
