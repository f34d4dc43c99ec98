package com.dallevex.soundzone.module.search;

import com.dallevex.soundzone.bean.search.SearchHistoryBean;
import com.dallevex.soundzone.module.detail.SoundInfo;

import java.util.List;

/**
 * View side of search. Error handling calls hasResults to decide whether a load error replaces the
 * empty result area.
 */
public interface SearchViewCallback {
    void showHistory(List<SearchHistoryBean> searchHistoryList);

    void showKeywordHint(String keyword);

    void showLoadError(String msg);

    void clearResults();

    void showSearchResults(List<SoundInfo> results);

    void showMoreResults(List<SoundInfo> results);

    void onHistoryEmpty();

    void showLoading();

    void hideLoading();

    void showResultLayout();

    void showNoResult();

    void showToast(String msg);

    void resetFooter();

    void refreshHistory();

    boolean hasResults();

    void onCollectChanged(int position, boolean collect, long id);

    void onSearchCleared();

    void hideHistory();

    void showNoMoreResults();
}
