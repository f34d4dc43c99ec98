/*
 * Handles the response to the tag request that loadTags starts and shows its tags in the
 * presenter's view. Both outcomes log, and both do nothing when the view is detached. An error
 * shows the exception message.
 */
package com.dallevex.soundzone.module.category;

import android.util.Log;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.soundzone.bean.CategoryTagBean;
import com.dallevex.soundzone.bean.category.CategoryResp;

import java.util.List;

class TagsCallback extends BaseObserver<CategoryResp> {
    final CategoryPresenter presenter;

    TagsCallback(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onBusinessError(BaseException e) {
        Log.i("CategoryPresenter", "onError: ");
        if (presenter.view != null) {
            presenter.view.showMessage(e.getMessage());
        }
    }

    @Override
    protected void onBusinessSuccess(CategoryResp resp) {
        Log.i("CategoryPresenter", "onSuccess: ");
        if (presenter.view != null) {
            // A null response, a null tag list or an empty tag list all lead to a fixed empty-data
            // message instead of showTags.
            if (resp != null && resp.getTags() != null && resp.getTags().size() != 0) {
                List<CategoryTagBean> tags = resp.getTags();
                presenter.view.showTags(tags);
            } else {
                presenter.view.showMessage("数据为空");
            }
        }
    }
}
