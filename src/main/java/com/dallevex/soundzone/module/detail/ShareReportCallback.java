package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.common.utils.task.Task;
import com.dallevex.keke.common.utils.task.TaskListener;
import com.dallevex.soundzone.module.collect.CollectApi;

class ShareReportCallback extends TaskListener {

    final ShareClickListener shareListener;

    ShareReportCallback(ShareClickListener listener) {
        this.shareListener = listener;
    }

    @Override
    public boolean onResult(Task task, int status) {
        // The album id comes from the screen's arguments: the header's soundPackInfo is replaced
        // by one without an id once the first page has loaded.
        CollectApi.requestVideo(shareListener.host.albumId);
        // Returns the base class's result unchanged.
        return super.onResult(task, status);
    }

}
