/*
 * Modal play-mode tip with cancel and open buttons; back and outside touches are disabled, so one
 * of the buttons closes it. Button clicks go to PlayModeConfirmListener and
 * PlayModeCancelListener, which both store the tip as shown, while this class's own onClick is
 * empty.
 */
package com.dallevex.soundzone.module.floatwindow.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.BaseCircleDialog;

public class PlayModeTipDialog extends BaseCircleDialog implements View.OnClickListener {
    /**
     * Captured in show(FragmentActivity); both button listeners pass it to StatTracker, so the
     * dialog should be shown through that method.
     */
    FragmentActivity activity;
    public static PlayModeTipDialog newInstance() {

        final PlayModeTipDialog dialog = new PlayModeTipDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(0.9f);
        dialog.setBackgroundColor(BaseApp.getAppContext().getResources().getColor(R.color.white));
        dialog.setRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0f));
        return dialog;
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returns early when no view was created, leaving the buttons without listeners.
        if (getView() == null) {
            return;
        }
        View cancel = getView().findViewById(R.id.txtCancel);
        View open = getView().findViewById(R.id.txtOpen);
        open.setOnClickListener(new PlayModeConfirmListener(this));
        cancel.setOnClickListener(new PlayModeCancelListener(this));

    }

    @Override
    public BaseCircleDialog show(FragmentActivity activity) {
        this.activity = activity;
        return super.show(activity);
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_playmode_tip, parent, false);
    }

}
