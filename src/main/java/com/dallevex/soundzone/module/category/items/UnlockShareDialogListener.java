/*
 * Finishes unlocking a pack when the share dialog's task reports a result. The bean's lock is set
 * to 0, the id is stored through CategoryLock.addLockedId, the pack's video and detail are
 * requested, an unlockshare event is logged, the row's lock icon is hidden and a toast is shown.
 * All of this uses the bean, holder and lock view captured by the ItemClickListener that opened
 * the dialog. The result code passed in does not affect what happens.
 */
package com.dallevex.soundzone.module.category.items;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.task.Task;
import com.dallevex.keke.common.utils.task.TaskListener;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.category.lock.CategoryLock;
import com.dallevex.soundzone.module.collect.CollectApi;

class UnlockShareDialogListener extends TaskListener {
    final ItemClickListener clickListener;

    UnlockShareDialogListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onStart(Task task, int result) {
        return super.onStart(task, result);
    }

    @Override
    public boolean onResult(Task task, int result) {
        // Clearing the bean's lock makes the same row's next tap open the detail screen instead of
        // the dialog.
        this.clickListener.bean.setLock(0);
        CategoryLock.addLockedId(this.clickListener.bean.getId());
        CollectApi.requestVideo(this.clickListener.bean.getId());
        CollectApi.requestVideoDetail(this.clickListener.bean.getId());
        StatTracker.getInstance(this.clickListener.holder.itemView.getContext()).trackEvent("unlockshare_voicepack", ReportParams.vpidParams(this.clickListener.bean.getId()));
        // Hiding the captured lock view updates the visible row without waiting for a rebind.
        this.clickListener.viewLock.setVisibility(View.GONE);
        ToastHelper.showMessageDefault(BaseApp.getAppContext().getResources().getString(R.string.share_lock_release));
        return super.onResult(task, result);
    }
}
