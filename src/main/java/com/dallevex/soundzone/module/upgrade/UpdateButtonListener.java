/*
 * Update button handler of the upgrade dialog. Without a network, it shows a toast and closes the
 * dialog. Otherwise it announces the download, passes the download URL to
 * UpgradeDialog.downloadApk and closes the dialog, so the dialog is dismissed on both paths.
 */
package com.dallevex.soundzone.module.upgrade;

import android.app.Activity;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.NetworkUtils;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.UpgradeInfo;

final class UpdateButtonListener implements View.OnClickListener {

    final Activity activity;
    final UpgradeInfo info;

    UpdateButtonListener(Activity activity, UpgradeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(BaseApp.application)) {
            ToastHelper.showResource(R.string.no_network);
            UpgradeDialog.dialog.dismiss();
            return;
        }
        ToastHelper.showResource(R.string.upgrade_start_download);

        UpgradeDialog.downloadApk(activity, info.getDownloadUrl());

        UpgradeDialog.dialog.dismiss();
    }
}
