package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.common.utils.task.Task;
import com.dallevex.keke.common.utils.task.TaskListener;
import com.dallevex.soundzone.module.collect.CollectApi;

class ShareCollectCallback extends TaskListener {

    final ShareClickListener shareListener;

    ShareCollectCallback(ShareClickListener listener) {
        this.shareListener = listener;
    }

    @Override
    public boolean onResult(Task task, int taskId) {
        // The album id is read from the fragment when the result arrives, so it follows the
        // current soundPackInfo.
        CollectApi.requestVideo(shareListener.host.soundPackInfo.getAlbumId());
        // Returns the base class's result unchanged.
        return super.onResult(task, taskId);
    }

}
