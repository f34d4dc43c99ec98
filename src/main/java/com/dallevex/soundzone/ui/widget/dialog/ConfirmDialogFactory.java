/*
 * Factory for CircleDialog builders used as confirm prompts, preset with a positive button
 * labelled from the sure string, the shared message text style and one of the two shared button
 * styles held in the static fields.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;

public class ConfirmDialogFactory {

    /**
     * 确认按钮
     */
    public static ConfigButton sureButtonStyle = new SureButtonStyle();

    /**
     * 取消按钮
     */
    public static ConfigButton cancelButtonStyle = new CancelButtonStyle();

    /**
     * Returns the builder without showing it, and the positive button is given no click listener
     * of its own.
     */
    public static CircleDialog.Builder createConfirmDialog(FragmentActivity activity) {
        return new CircleDialog.Builder(activity)
                .setPositive(BaseApp.application.getString(R.string.sure), (View.OnClickListener) null)
                .configText(new MessageTextStyle())
                .configPositive(cancelButtonStyle);
    }
}
