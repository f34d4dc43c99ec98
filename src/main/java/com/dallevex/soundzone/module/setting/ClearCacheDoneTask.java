/*
 * Runs on the UI thread after clearing finishes. It shows a success toast and resets the
 * clear-cache item to the plain setting_clear text, which drops any size shown by
 * CacheSizeUpdater. It reaches the fragment through the task's listener.
 */
package com.dallevex.soundzone.module.setting;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;

class ClearCacheDoneTask implements Runnable {
    final ClearCacheTask task;

    ClearCacheDoneTask(ClearCacheTask clearCacheTask) {
        this.task = clearCacheTask;
    }

    @Override
    public void run() {
        ToastHelper.showMessage(this.task.listener.fragment.getString(R.string.clear_cache_success));
        this.task.listener.fragment.clearCacheItem.setText(BaseApp.application.getString(R.string.setting_clear));

    }
}
