/*
 * UI-thread step that writes the measured size into the clear-cache item. It formats the size with
 * FileUtils.formatFileSize inside the setting_clear_value string and reaches the fragment through
 * the CacheSizeTask that posted it.
 */
package com.dallevex.soundzone.module.setting;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.soundzone.R;

class CacheSizeUpdater implements Runnable {

    final CacheSizeTask task;
    final long size;

    CacheSizeUpdater(CacheSizeTask cacheSizeTask, long cacheSize) {
        this.task = cacheSizeTask;
        this.size = cacheSize;
    }

    @Override
    public void run() {
        this.task.fragment.clearCacheItem.setText(BaseApp.application.getString(R.string.setting_clear_value, FileUtils.formatFileSize(this.size)));
    }
}
