/*
 * Handles the result of the album share dialog by unlocking the album locally and notifying the
 * rest of the app. Every result code goes through the same steps before the base handling returns.
 */
package com.dallevex.soundzone.module.search;

import android.content.Context;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.task.Task;
import com.dallevex.keke.common.utils.task.TaskListener;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.event.UnLockEvent;
import com.dallevex.soundzone.module.collect.CollectApi;

import org.greenrobot.eventbus.EventBus;

class UnlockDialogCallback extends TaskListener {
    final PlayerLockListener playerListener;

    UnlockDialogCallback(PlayerLockListener playerLockListener) {
        playerListener = playerLockListener;
    }

    @Override
    public boolean onResult(Task task, int code) {
        // The event and the requests all use the album the dialog was opened for.
        UnLockEvent unlockEvent = new UnLockEvent(playerListener.album.getId());
        CollectApi.requestVideo(playerListener.album.getId());
        CollectApi.requestVideoDetail(playerListener.album.getId());
        // Logs the unlock share under its event name, with the album id as a parameter.
        StatTracker.getInstance((Context) playerListener.adapter.context).trackEvent("unlockshare_voicepack", ReportParams.vpidParams(playerListener.album.getId()));
        // Clearing the lock on the shared AlbumInfo makes the next PlayerLockListener check take
        // the play path without reopening the dialog.
        playerListener.album.setLock(0);
        // Other EventBus subscribers learn of the unlock by album id.
        EventBus.getDefault().post(unlockEvent);
        ToastHelper.showMessageDefault(BaseApp.getAppContext().getResources().getString(R.string.share_lock_release));
        return super.onResult(task, code);
    }
}
