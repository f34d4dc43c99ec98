/*
 * Positive-button handler of the clear-cache dialog; it hands ClearCacheTask to a background
 * thread so that file deletion stays off the UI thread.
 */
package com.dallevex.soundzone.module.setting;

import android.view.View;

import com.dallevex.keke.common.utils.ThreadUtils;

class ClearCacheConfirmListener implements View.OnClickListener{

    final SettingFragment fragment;

    ClearCacheConfirmListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        ThreadUtils.runInBackground(new ClearCacheTask(this));
    }
}
