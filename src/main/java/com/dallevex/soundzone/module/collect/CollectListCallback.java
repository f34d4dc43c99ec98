/*
 * Observer that hands the outcome of the collect-list request to a DataCallback: business success
 * passes the parsed CollectList on, and business errors pass the BaseException on. Both outcomes
 * are dropped when the callback is null.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.soundzone.bean.CollectList;
import com.dallevex.soundzone.callback.DataCallback;

final class CollectListCallback extends BaseObserver<CollectList> {
    final DataCallback<CollectList> callback;

    CollectListCallback(DataCallback<CollectList> callback) {
        this.callback = callback;
    }

    @Override
    protected void onBusinessSuccess(CollectList collectList) {
        if (this.callback != null) {
            this.callback.onSuccess(collectList);
        }

    }

    @Override
    protected void onBusinessError(BaseException exception) {
        if (this.callback != null) {
            this.callback.onError(exception);
        }

    }
}
