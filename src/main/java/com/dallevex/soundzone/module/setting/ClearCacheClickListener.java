/*
 * Click handler for the clear-cache item; it only opens the confirmation dialog, and clearing
 * starts from that dialog's positive button.
 */
package com.dallevex.soundzone.module.setting;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener{

    final SettingFragment fragment;

    ClearCacheClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showClearCacheDialog();
    }
}
