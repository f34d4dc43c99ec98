/*
 * Sends the user to grant overlay permission when the last refresh found it missing.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.view.View;

import com.dallevex.keke.common.utils.rom.RomUtils;
import com.dallevex.soundzone.util.FloatPermissionManager;

class PermissionClickListener implements View.OnClickListener {
    final FloatDetectFragment fragment;

    PermissionClickListener(FloatDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Uses the result cached by refreshState, so a tap does nothing once permission was seen;
        // devices where isVivo is true go to the fragment's vendor screen.
        if (!fragment.permissionGranted) {
            if (RomUtils.isVivo()) {//vivo手机要单独处理
                fragment.gotoVivoPermission();
            } else {
                FloatPermissionManager.getInstance().openPermissionSettings(fragment.getActivity());
            }
        }
    }
}
