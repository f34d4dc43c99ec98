package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.keke.common.log.Logger;

/**
 * There is no caller to notify; only a successful report is logged, tagged with the video id.
 */
final class VideoPlayCallback2 extends BaseObserver<Object> {
    final long videoId;

    VideoPlayCallback2(long videoId) {
        this.videoId = videoId;
    }

    @Override
    protected void onBusinessSuccess(Object s) {
        Logger.info("CommonHttpUtil", "doVideoPlay success id:%d", this.videoId);
    }

    @Override
    protected void onBusinessError(BaseException exception) {
    }
}
