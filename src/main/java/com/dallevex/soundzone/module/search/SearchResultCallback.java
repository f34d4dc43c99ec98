package com.dallevex.soundzone.module.search;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.soundzone.bean.search.SearchResultResp;

/**
 * Handles one search request; replace separates a fresh search from loading more.
 */
class SearchResultCallback extends BaseObserver<SearchResultResp> {
    final SearchPresenter presenter;
    final String keyword;
    final boolean replace;

    SearchResultCallback(SearchPresenter searchPresenter, String searchKeyword, boolean replaceResults) {
        presenter = searchPresenter;
        keyword = searchKeyword;
        replace = replaceResults;
    }

    @Override
    protected void onBusinessError(BaseException e) {
        if (presenter.view != null) {
            // The load error appears only when nothing is shown yet. Existing results stay, with
            // just the toast.
            boolean hasResults = presenter.view.hasResults();
            presenter.view.showToast(e.getMessage());
            if (!hasResults) {
                presenter.view.showLoadError(e.getMessage());
            }
            presenter.view.resetFooter();
        }
    }

    @Override
    protected void onBusinessSuccess(SearchResultResp resp)
    {
        if (presenter.view != null) {
            // lastKeyword changes only on success, so a failed search keeps the previous keyword.
            presenter.lastKeyword = keyword;
            presenter.handleSearchResult(resp, replace);
        }
    }
}
