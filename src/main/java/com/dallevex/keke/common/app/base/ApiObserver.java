/*
 * Filters each API item before it reaches onBusinessSuccess. A null item goes to onBusinessError
 * instead, as does an HttpResult whose code fails isSuccessCode or whose data field is null. Items
 * of other types pass straight through.
 */
package com.dallevex.keke.common.app.base;

import com.dallevex.keke.bean.http.HttpResult;

public abstract class ApiObserver<T> extends BaseObserver<T> {

    @Override
    public void onNext(T data) {
        if (data == null) {
            this.onBusinessError(new BaseException(BaseException.ERRCODE_EMPTY));
            return;
        }

        if (data instanceof HttpResult) {
            HttpResult result = (HttpResult) data;
            if (!isSuccessCode(result.code)) {
                this.onBusinessError(new BaseException(result.code, result.message));
                return;
            }

            if (result.data == null) {
                this.onBusinessError(new BaseException(BaseException.ERRCODE_EMPTY,result.message));
                return;
            }

        }
        onBusinessSuccess(data);
    }
}
