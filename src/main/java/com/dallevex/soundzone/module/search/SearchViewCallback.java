package com.dallevex.soundzone.module.search;

import com.dallevex.soundzone.bean.search.SearchHistoryBean;
import com.dallevex.soundzone.module.detail.SoundInfo;

import java.util.List;

/**
 * View side of search. Error handling calls hasResults to decide whether a suggestion replaces the
 * empty result area.
 */
public interface SearchViewCallback {
    void showHistory(List<SearchHistoryBean> searchHistoryList);

    void showKeywordHint(String keyword);

    void showSuggestion(String msg);

    void clearResults();

    void showSearchResults(List<SoundInfo> results);

    void showMoreResults(List<SoundInfo> results);

    void showEmpty();

    void showLoading();

    void hideLoading();

    void showNoNetwork();

    void hideNoNetwork();

    void showToast(String msg);

    void hideResultPage();

    void showResultPage();

    boolean hasResults();

    void onCollectChanged(int position, boolean collect, long id);

    void onSearchCleared();

    void hideLoading2();

    void showLoading3();
}
