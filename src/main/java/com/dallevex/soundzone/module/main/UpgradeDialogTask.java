/*
 * Delayed task, posted from MainActivity.showUpgradeDialog, that shows the upgrade dialog over the
 * activity using the info carried by the upgrade event.
 */
package com.dallevex.soundzone.module.main;

import com.dallevex.soundzone.bean.event.HomeEvent;
import com.dallevex.soundzone.module.upgrade.UpgradeDialog;

class UpgradeDialogTask implements Runnable {
    final MainActivity activity;
    final HomeEvent.ShowUpgradeDialog event;

    UpgradeDialogTask(final MainActivity activity, final HomeEvent.ShowUpgradeDialog event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        UpgradeDialog.show(activity, event.info);
    }
}
