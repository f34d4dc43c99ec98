package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.bean.CollectList;
import com.dallevex.soundzone.callback.DataCallback;

import java.util.List;

/**
 * Applies a network page to the view according to the load type it was created with.
 */
class NetworkCollectCallback implements DataCallback<CollectList> {
    final int loadType;
    final CollectPresenter presenter;

    NetworkCollectCallback(CollectPresenter presenter, int loadType) {
        this.presenter = presenter;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(CollectList data) {
        // hideLoading shows the toolbar delete toggle, and the empty or error branches below hide
        // it again.
        presenter.data.finishRefresh();
        presenter.data.hideLoading();

        if (data != null) {
            // A first page is saved for the next opening, which shows it before the network answers.
            if (loadType == CollectType.TYPE_REFRESH) {
                presenter.saveCache(data);
            }
            List<CollectInfo> infos = data.getVoices();
            if (infos != null && infos.size() > 0) {
                // Any non-empty page sets hasMore, even one shorter than the page size.
                presenter.data.setHasMore(true);
                if (loadType == CollectType.TYPE_REFRESH) {
                    presenter.data.showCollects(infos);
                } else {
                    presenter.data.appendCollects(infos);
                    presenter.data.finishLoadMore();
                }
            } else {
                presenter.data.setHasMore(false);
                // An empty first page shows the no_collect state. An empty later page just ends
                // loading.
                if (loadType == CollectType.TYPE_REFRESH) {
                    presenter.data.showErrorDefault();
                } else {
                    presenter.data.finishLoadMore();
                }
            }
        } else {
            // Null data is treated like a failure and offers a retry.
            presenter.data.showErrorWithRetryDefault();
            presenter.data.finishLoadMore();
        }
    }

    @Override
    public void onError(BaseException e) {
        // Errors reset both the refresh and load more states, whatever the load type.
        presenter.data.finishRefresh();
        presenter.data.showErrorWithRetryDefault();
        presenter.data.finishLoadMore();
        // A failed load more steps the page back, so the next load more asks for it again.
        if (loadType != CollectType.TYPE_REFRESH) {
            presenter.page--;
        }
    }
}
