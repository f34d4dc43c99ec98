/*
 * Runnable that HomeFragment posts. It shows the overlay permission tip when overlay permission is
 * missing, and the play mode tip when play mode was clicked and that tip has not yet been shown.
 */
package com.dallevex.soundzone.module.home;

import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.module.floatwindow.dialog.PermissionTipDialog;
import com.dallevex.soundzone.module.floatwindow.dialog.PlayModeTipDialog;
import com.dallevex.soundzone.util.FloatPermissionManager;

class FloatWindowPermissionTask implements Runnable {
    final HomeFragment fragment;

    FloatWindowPermissionTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The task runs after a delay, so the fragment may have detached by then, leaving no
        // activity to show the dialogs on.
        if(fragment.getActivity() == null) {
            return;
        }
        if (!FloatPermissionManager.getInstance().hasOverlayPermission(fragment.getActivity())) {
            PermissionTipDialog.newInstance().show(fragment.getActivity());
        }
        // This check is independent of the permission check, so both dialogs can appear in the
        // same run.
        if(FloatSettings.isClickPlayMode() && !FloatSettings.isPlayModeDialogShown()) {
            PlayModeTipDialog.newInstance().show(fragment.getActivity());
        }
    }
}
