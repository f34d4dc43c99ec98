/*
 * Shows one upgrade dialog for an UpgradeInfo and starts the APK download through ApkUpdater, but
 * only once the system download manager is enabled. The dialog lives in a static field shared with
 * the button and key listeners, which dismiss it. A forced upgrade, where force equals 1, hides
 * the close button and makes Back leave the app.
 */
package com.dallevex.soundzone.module.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.UpgradeInfo;

public class UpgradeDialog {

    /**
     * The last dialog shown. CloseButtonListener and UpdateButtonListener read it to dismiss it.
     */
    static Dialog dialog;


    public static void show(Activity activity, UpgradeInfo upgradeInfo) {
        // Null info, or a dialog already showing, is ignored, so at most one upgrade dialog is on
        // screen.
        if (upgradeInfo == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        dialog = new Dialog(activity, R.style.customDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View upgradeView = inflater.inflate(R.layout.dialog_upgrade, null);
        dialog.setContentView(upgradeView);

        TextView upgradeContent = upgradeView.findViewById(R.id.update_content);
        upgradeContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        String tips = upgradeInfo.getTips();
        upgradeContent.setText(tips);

        View updateBtn = upgradeView.findViewById(R.id.update_btn);
        View closeBtn = upgradeView.findViewById(R.id.update_close);

        updateBtn.setOnClickListener(new UpdateButtonListener(activity, upgradeInfo));

        // Outside touches never close it, so it ends only through its buttons or the Back key.
        dialog.setCanceledOnTouchOutside(false);
        if (upgradeInfo.getForce() == 1) {
            closeBtn.setVisibility(View.GONE);
        } else {
            closeBtn.setOnClickListener(new CloseButtonListener());
            closeBtn.setVisibility(View.VISIBLE);
        }
        if (upgradeInfo.getForce() == 1) {
            dialog.setOnKeyListener(new DialogKeyListener());
        }
        dialog.show();
    }

    /**
     * If the download manager is disabled, the user gets a tip and its app details page instead of
     * a download.
     */
    public static void downloadApk(Activity context, String downloadUrl) {

        if (!isDownloadManagerEnabled()) {
            ToastHelper.showResource(R.string.download_disable_tips);
            openDownloadSettings(context);
            return;
        }
        Resources resources = BaseApp.application.getResources();

        ApkUpdater.downloadOrInstall(context, downloadUrl, resources.getString(R.string.app_name));
    }

    private static void openDownloadSettings(Activity context) {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (isIntentResolvable(intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * Guards startActivity, so nothing opens when no matching settings screen exists.
     */
    private static boolean isIntentResolvable(Intent intent) {
        return BaseApp.application.getPackageManager().
                queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Treated as enabled unless its state is one of the three disabled states. Any exception, such
     * as a missing package, counts as disabled.
     */
    private static boolean isDownloadManagerEnabled() {
        try {
            final String packageName = "com.android.providers.downloads";
            int state = BaseApp.application.getPackageManager().getApplicationEnabledSetting(packageName);
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || (
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
            ));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
