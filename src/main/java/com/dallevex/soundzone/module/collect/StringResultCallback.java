/*
 * Observer for requests whose response body is not used. On business success it reports an empty
 * string to the DataCallback and discards the data; on business error it forwards the exception.
 * Nothing is reported when the callback is null.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.soundzone.callback.DataCallback;

final class StringResultCallback extends BaseObserver<Object> {
    final DataCallback<String> callback;

    StringResultCallback(DataCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    protected void onBusinessSuccess(Object data) {
        if (this.callback != null) {
            this.callback.onSuccess("");
        }

    }

    @Override
    protected void onBusinessError(BaseException exception) {
        if (this.callback != null) {
            this.callback.onError(exception);
        }

    }
}
