/*
 * Result of a delete request: on success the fragment drops the checked rows and leaves edit mode;
 * on failure the exception's message is toasted and the rows stay checked.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.callback.DataCallback;

class DeleteCallback implements DataCallback<String> {

    final CollectPresenter presenter;

    DeleteCallback(CollectPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        presenter.view.onDeleteSuccess();
    }

    @Override
    public void onError(BaseException e) {
        ToastHelper.showMessage(e.getMessage());
    }
}
