package com.dallevex.soundzone.module.search;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.soundzone.bean.search.SearchResultResp;

/**
 * Handles one search request; append separates loading more from a fresh search.
 */
class SearchResultCallback extends BaseObserver<SearchResultResp> {
    final SearchPresenter presenter;
    final String keyword;
    final boolean append;

    SearchResultCallback(SearchPresenter searchPresenter, String searchKeyword, boolean appendResults) {
        presenter = searchPresenter;
        keyword = searchKeyword;
        append = appendResults;
    }

    @Override
    protected void onBusinessError(BaseException e) {
        if (presenter.data != null) {
            // The load error appears only when nothing is shown yet. Existing results stay, with
            // just the toast.
            boolean hasResults = presenter.data.hasResults();
            presenter.data.showToast(e.getMessage());
            if (!hasResults) {
                presenter.data.showLoadError(e.getMessage());
            }
            presenter.data.resetFooter();
        }
    }

    @Override
    protected void onBusinessSuccess(SearchResultResp resp)
    {
        if (presenter.data != null) {
            // lastKeyword changes only on success, so a failed search keeps the previous keyword.
            presenter.lastKeyword = keyword;
            presenter.handleSearchResult(resp, append);
        }
    }
}
