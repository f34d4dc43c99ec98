package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.keke.common.log.Logger;

/**
 * This observer only logs the video id on success, with the same message as VideoPlayCallback.
 */
final class VideoPlayLogCallback extends BaseObserver<Object> {
    final long videoId;

    VideoPlayLogCallback(long videoId) {
        this.videoId = videoId;
    }

    @Override
    protected void onBusinessSuccess(Object data) {
        Logger.info("CommonHttpUtil", "doVideoPlay success id:%d", videoId);
    }

    /**
     * Business errors are dropped without logging or user feedback.
     */
    @Override
    protected void onBusinessError(BaseException e) {
    }
}
