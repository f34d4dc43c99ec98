/*
 * Receives the result of one category page request and reports it back to the presenter's view.
 * The presenter builds one instance per fetch, holding the category, the requested page and the
 * two flags. Either outcome hides the refresh spinner when refresh is set and the load-more
 * spinner when filterDuplicates is set.
 */
package com.dallevex.soundzone.module.category;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.soundzone.bean.category.CategoryResp;

class CategoryFetchCallback extends BaseObserver<CategoryResp> {
    final CategoryPresenter presenter;
    final long categoryId;
    final boolean filterDuplicates;
    final boolean refresh;
    final int page;

    CategoryFetchCallback(CategoryPresenter presenter, long categoryId, boolean filterDuplicates, boolean refresh, int page) {
        this.presenter = presenter;
        this.categoryId = categoryId;
        this.filterDuplicates = filterDuplicates;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    protected void onBusinessError(BaseException e) {
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage(), categoryId);
            if (filterDuplicates) {
                presenter.view.hideLoadingMore();
            }
            if (refresh) {
                presenter.view.hideRefreshing();
            }

        }

    }

    @Override
    protected void onBusinessSuccess(CategoryResp resp) {
        // A detached view drops the page, as on the error path, so paging does not advance.
        if (presenter.view == null) {
            return;
        }
        if (refresh) {
            presenter.view.hideRefreshing();
        }
        if (filterDuplicates) {
            presenter.view.hideLoadingMore();
        }

        // This runs before handleResult and only on success. For example, a refresh of page 1
        // stores 2, so the next loadMoreCategory asks for page 2.
        presenter.pageNumbers.put(categoryId, page + 1);
        presenter.handleResult(resp, categoryId, refresh, filterDuplicates);
    }
}
