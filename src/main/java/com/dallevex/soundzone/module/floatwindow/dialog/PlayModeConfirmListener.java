/*
 * Open button of the play-mode tip: stores the tip as shown, records click_play_mode_dialog with
 * type 1 plus device model and manufacturer, then closes the dialog.
 */
package com.dallevex.soundzone.module.floatwindow.dialog;

import android.view.View;

import com.dallevex.keke.common.utils.DeviceUtils;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;

class PlayModeConfirmListener implements View.OnClickListener {
    final PlayModeTipDialog dialog;

    PlayModeConfirmListener(PlayModeTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Written before the tracking call, so a tracking failure cannot leave the flag unset; the
        // catch keeps dismiss reachable.
        FloatSettings.markPlayModeDialogShown();
        try {
            String model = DeviceUtils.getModel();
            String manufacture = DeviceUtils.getManufacturer();
            StatTracker.getInstance(dialog.activity).trackEvent("click_play_mode_dialog", ReportParams.typeDeviceParams(1,model, manufacture));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
