/*
 * Text style for the message of the clear-cache confirmation dialog, applied through configText in
 * SettingFragment.showClearCacheDialog. It sets the text size in pixels from the dp18 dimension
 * resource and the color to a fixed dark grey.
 */
package com.dallevex.soundzone.module.setting;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.params.TextParams;

class ClearDialogStyle extends com.mylhyl.circledialog.callback.ConfigText {
    final SettingFragment fragment;

    ClearDialogStyle(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onConfig(TextParams textParams) {
        textParams.textSize = BaseApp.application.getResources().getDimensionPixelSize(R.dimen.dp18);
        textParams.textColor = Color.parseColor("#222222");
    }
}
