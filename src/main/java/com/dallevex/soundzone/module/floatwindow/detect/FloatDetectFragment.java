/*
 * Shows the floating-window detection page, with rows for the overlay permission, the float switch
 * and the current system, plus a phone row. refreshState reads the permission through
 * FloatPermissionManager and the stored switch from FloatSettings, repaints the rows and caches
 * the permission in permissionGranted. It runs when the activity is created, whenever the fragment
 * becomes visible, and again when the LoadingDialog animation ends. The package-private fields and
 * final helpers let the separate listener classes in this package read the rows and call back into
 * the fragment.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.widget.CommonItemView;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.common.utils.rom.RomUtils;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.ToolbarFragment;
import com.dallevex.soundzone.module.floatwindow.FloatHelpLauncher;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.module.floatwindow.dialog.LoadingDialog;
import com.dallevex.soundzone.util.FloatPermissionManager;

/**
 * 悬浮窗检测界面
 */

public class FloatDetectFragment extends ToolbarFragment implements FloatDetectView {
    private static final String TAG = "FloatDetectFragment";

    private CommonItemView permissionItem;
    TextView reDetectText;
    private CommonItemView osItem;
    CommonItemView floatSwitchItem;
    private TextView noFloatHint;
    private CommonItemView phoneItem;
    LoadingDialog loadingDialog;
    /**
     * Overlay permission from the latest refreshState; false until the first refresh, and read by
     * PermissionClickListener to decide whether a tap opens settings.
     */
    boolean permissionGranted;

    @Override
    protected BasePresenter createPresenter() {
        return createDetectPresenter();
    }

    protected FloatDetectPresenter createDetectPresenter() {
        return new FloatDetectPresenter(this);
    }

    @Override
    protected void parseArguments(Bundle arguments) {

    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_float_detect;
    }

    @Override
    protected void initViews() {
        floatSwitchItem = findView(R.id.commItemViewFloatSwitch);
        noFloatHint = findView(R.id.txtNoStartFloat);
        permissionItem = findView(R.id.commItemViewFloatPermission);
        osItem = findView(R.id.commItemViewOs);
        phoneItem = findView(R.id.commItemViewCurPHONE);
        osItem.getTxtSubTitle().setText(R.string.float_cur_os_support_float);
        permissionItem.getTxtSubTitle().setTextColor(Color.parseColor("#ff5555"));
        reDetectText = findView(R.id.txtReDetect);

        osItem.setOnClickListener(new OsItemClickListener(this));
    }

    public void refreshState() {
        permissionItem.getArrowImg().setImageDrawable(getResources().getDrawable(R.drawable.ico_arrow_right_red));
        // Permission is checked on every refresh rather than kept, so a change made in system
        // settings shows up the next time the fragment becomes visible.
        boolean hasOverlayPermission = FloatPermissionManager.getInstance().hasOverlayPermission(getActivity());
        permissionItem.getTxtSubTitle().setVisibility(View.VISIBLE);
        if (hasOverlayPermission) {
            permissionItem.getTxtSubTitle().setText(R.string.float_has_open);
            permissionItem.setLeftDrawable(getResources().getDrawable(R.drawable.ico_detect_ok));
            permissionItem.getTxtSubTitle().setTextColor(Color.parseColor("#a9a9a9"));
            permissionItem.getArrowImg().setImageDrawable(getResources().getDrawable(R.drawable.arrow_right));

        } else {
            permissionItem.setLeftDrawable(getResources().getDrawable(R.drawable.ico_detect_permission));

            permissionItem.getTxtSubTitle().setText(R.string.float_goto_open);
            permissionItem.getTxtSubTitle().setTextColor(Color.parseColor("#ff5555"));
            permissionItem.getArrowImg().setImageDrawable(getResources().getDrawable(R.drawable.ico_arrow_right_red));
        }
        //判断开关
        boolean floatUser = FloatSettings.isFloatUser();//是否设置过开关
        boolean floatOpen = FloatSettings.isFloatOpen();//是否打开开关
        // With permission and no earlier user choice, the switch is turned on and persisted.
        // Example: permission granted, isFloatUser false and isFloatOpen false give
        // setFloatOpen(true), a windowopenif status 1 event and the switch shown on. The user flag
        // stays false until the user switches off, so this write repeats on each such refresh.
        if (hasOverlayPermission) {
            noFloatHint.setVisibility(View.GONE);
            if (!floatUser) {//还没打开过开关
                FloatSettings.setFloatOpen(true);//默认打开一下
                floatOpen = true;
                floatSwitchItem.setSwitch(floatOpen);
            } else {
                floatSwitchItem.setSwitch(floatOpen);
            }
        } else {
            // Without permission the hint is shown and the stored switch value is displayed as is;
            // nothing is written.
            noFloatHint.setVisibility(View.VISIBLE);
            floatSwitchItem.setSwitch(floatOpen);
        }
        permissionGranted = hasOverlayPermission;
        if (floatOpen) {
            floatSwitchItem.setLeftDrawable(getResources().getDrawable(R.drawable.ico_detect_ok));
        } else {
            floatSwitchItem.setLeftDrawable(getResources().getDrawable(R.drawable.ico_detect_permission));
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Refreshes on each return, for example after coming back from the permission settings
        // page.
        refreshState();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getToolbar().setTitle(getString(R.string.detect_title));
        getToolbar().setRightTxt(getString(R.string.detect_use_strategy));
        // The first refresh happens before the detect dialog opens; the dialog refreshes again
        // when its animation ends.
        refreshState();
        getToolbar().setRightTxtListener(new UsageGuideClickListener(this));

        showDetectDialog();
    }

    final void showDetectDialog() {
        // Any open dialog is dismissed first, so repeated re-detect taps leave only one dialog on
        // screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.setDetectFragment(this);
        loadingDialog.show(getActivity());
    }

    @Override
    public void onDestroyView() {
        // The dialog holds a reference to this fragment, so it is closed together with the
        // fragment's views.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return getString(R.string.detect_title);
    }

    @Override
    protected void initListeners() {
        reDetectText.setOnClickListener(new ReDetectClickListener(this));
        floatSwitchItem.setSwitchListener(new FloatSwitchListener(this));
        floatSwitchItem.getSwitchButton().setEnabled(false);

        floatSwitchItem.setOnClickListener(new FloatItemClickListener(this));
        permissionItem.setOnClickListener(new PermissionClickListener(this));
        noFloatHint.setOnClickListener(new FloatHelpClickListener(this));

        // The phone row is made visible only when one of the two vendor checks passes, but its
        // listener is attached in every case; VendorClickListener does nothing when both flags are
        // false.
        boolean vivo = RomUtils.isVivo();
        boolean oppo = RomUtils.isOppo();
        if (oppo || vivo) {
            phoneItem.setVisibility(View.VISIBLE);
        }

        phoneItem.setOnClickListener(new VendorClickListener(this, vivo, oppo));
    }

    @Override
    public void onClick(View view) {
        // After the base handling, a click routed here opens the float help and records the
        // explain click.
        super.onClick(view);
        openFloatHelp();
        reportExplainClick();

    }

    /**
     * Type 2 marks the explain entry from this page; ExplainClickListener in the permission tip
     * dialog sends the same event with type 1.
     */
    final void reportExplainClick() {
        StatTracker.getInstance(getBaseActivity()).trackEvent("enter_explain",
                ReportParams.typeParams(2));
    }

    final void gotoVivoPermission() {

        // Skipped while the fragment is detached, since there is no activity to start from.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"));
            // If the explicit component cannot be started, the Throwable is caught, logged and
            // replaced by a toast pointing to the usage guide, so the tap does not crash the page.
            try {
                getActivity().startActivity(intent);
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.error(TAG, "gotoViVoPermiAct error msg " + e.getMessage());
                showToast("由于当前手机机型特殊性，请查看使用攻略");
            }
        }

    }

    private void openFloatHelp() {
        FloatHelpLauncher.open(getBaseActivity());
    }

}
