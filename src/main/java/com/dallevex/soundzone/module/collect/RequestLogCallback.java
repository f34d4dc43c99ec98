/*
 * Observer that keeps only the id it was built with and acts on nothing but a successful business
 * response.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.keke.common.log.Logger;

/**
 * This observer only logs the sound or album id on success.
 */
final class RequestLogCallback extends BaseObserver<Object> {
    final long id;

    RequestLogCallback(long id) {
        this.id = id;
    }

    @Override
    protected void onBusinessSuccess(Object data) {
        // The tag and message are fixed; only the id changes, formatted with %d as a long.
        Logger.info("CommonHttpUtil", "doVideoPlay success id:%d", id);
    }

    @Override
    protected void onBusinessError(BaseException e) {
    }
}
