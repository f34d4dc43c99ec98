/*
 * Modal prompt for overlay permission that back and outside touches cannot close, so the cancel or
 * open button is the way out. The dialog is its own click listener for both buttons and closes
 * after either; open also records a click event, sets FloatFlags.jumpedToSettings and opens the
 * permission settings. show(FragmentActivity) must be used so the activity field is set for the
 * explain link.
 */
package com.dallevex.soundzone.module.floatwindow.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.util.FloatPermissionManager;
import com.mylhyl.circledialog.BaseCircleDialog;

/**
 * 悬浮权限提醒框
 */
public class PermissionTipDialog extends BaseCircleDialog implements View.OnClickListener {
    /**
     * Explain link; its click goes to ExplainClickListener rather than to this dialog.
     */
    TextView strategyText;
    /**
     * Captured in show(FragmentActivity) when the dialog is shown. onClick falls back to getContext()
     * while it is null.
     */
    FragmentActivity activity;

    public static PermissionTipDialog newInstance() {
        final PermissionTipDialog dialog = new PermissionTipDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(0.9f);
        dialog.setBackgroundColor(BaseApp.getAppContext().getResources().getColor(R.color.white));
        dialog.setRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0f));
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_permission_tip, parent, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View cancel = getView().findViewById(R.id.txtCancel);
        View open = getView().findViewById(R.id.txtOpen);
        strategyText = getView().findViewById(R.id.txtFloatStrategy);
        cancel.setOnClickListener(this);
        open.setOnClickListener(this);
        // The explain link reads activity directly, with no getContext() fallback, so it relies on
        // show(FragmentActivity) having been called.
        strategyText.setOnClickListener(new ExplainClickListener(this));

    }

    @Override
    public BaseCircleDialog show(FragmentActivity activity) {
        // Stored before super.show, so the activity is there for the click handlers once the views
        // exist.
        this.activity = activity;
        return super.show(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCancel: {
                // Cancel changes nothing and falls through to the dismiss below.
                break;
            }
            case R.id.txtOpen: {
                StatTracker.getInstance(activity != null ? activity : getContext()).onEvent("click_windowframeopen");
                // Marks in memory that the settings page was opened from this prompt, before the
                // jump is made.
                FloatFlags.jumpedToSettings = true;
                FloatPermissionManager.getInstance().openPermissionSettings(activity != null ? activity : getContext());
                break;
            }
            default:
                break;
        }
        // Runs for every button, including unknown ids, so each click here closes the dialog.
        dismiss();
    }

}
