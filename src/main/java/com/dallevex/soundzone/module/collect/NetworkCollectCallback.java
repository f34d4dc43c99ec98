/*
 * Applies a network page to the view. A refreshed page replaces the list and is cached, a
 * load-more page is appended, and an empty page ends paging. Every success first stops the refresh
 * spinner and the loading state, whatever the data holds, while errors and null data show the
 * retry screen.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.bean.CollectList;
import com.dallevex.soundzone.callback.DataCallback;

import java.util.List;

class NetworkCollectCallback implements DataCallback<CollectList> {
    final int loadType;
    final CollectPresenter presenter;

    NetworkCollectCallback(CollectPresenter presenter, int loadType) {
        this.presenter = presenter;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(CollectList data) {
        presenter.view.finishRefresh();
        presenter.view.hideLoading();

        if (data != null) {
            // A first page is saved for the next opening, which shows it before the network answers.
            if (loadType == CollectType.TYPE_REFRESH) {
                presenter.saveCache(data);
            }
            List<CollectInfo> infos = data.getVoices();
            if (infos != null && infos.size() > 0) {
                // Set after every page with rows, so paging stops only when a page comes back
                // empty.
                presenter.view.setHasMore(true);
                if (loadType == CollectType.TYPE_REFRESH) {
                    presenter.view.showCollects(infos);
                } else {
                    presenter.view.appendCollects(infos);
                    presenter.view.finishLoadMore();
                }
            } else {
                presenter.view.setHasMore(false);
                if (loadType == CollectType.TYPE_REFRESH) {
                    // An empty first page means nothing is collected, so the empty message
                    // replaces the list.
                    presenter.view.showErrorDefault();
                } else {
                    presenter.view.finishLoadMore();
                }
            }
        } else {
            // Null data gets the same retry screen as a failed request.
            presenter.view.showErrorWithRetryDefault();
            presenter.view.finishLoadMore();
        }
    }

    @Override
    public void onError(BaseException e) {
        presenter.view.finishRefresh();
        presenter.view.showErrorWithRetryDefault();
        presenter.view.finishLoadMore();
        // A failed load more steps the page back, so the next load more asks for it again.
        if (loadType != CollectType.TYPE_REFRESH) {
            presenter.page--;
        }
    }
}
