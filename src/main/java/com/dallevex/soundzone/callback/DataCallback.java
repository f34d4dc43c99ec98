/*
 * Callback that receives either the loaded data or a BaseException.
 */
package com.dallevex.soundzone.callback;

import com.dallevex.keke.common.app.base.BaseException;

public interface DataCallback<T> {

    void onSuccess(T data);

    void onError(BaseException e);

}
