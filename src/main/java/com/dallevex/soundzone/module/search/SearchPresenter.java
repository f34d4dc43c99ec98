/*
 * Drives the search screen. It keeps the current keyword and page, requests one page of results at
 * a time from SoundRepository, and turns each response into calls on the SearchViewCallback view.
 * submitSearch first records the keyword in a history list stored as JSON in SharedPrefs, then
 * requests results that replace the list. loadMore reuses the stored keyword and appends its
 * results. Every new request disposes the previous one first, so only one search is in flight at a
 * time.
 */
package com.dallevex.soundzone.module.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.soundzone.bean.search.SearchHistoryBean;
import com.dallevex.soundzone.bean.search.SearchResultResp;
import com.dallevex.soundzone.module.collect.CollectApi;
import com.dallevex.soundzone.module.detail.SoundInfo;
import com.dallevex.soundzone.net.SoundRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchViewCallback> {

    private static final String TAG = "SearchPresent";
    public static final int PAGE_SIZE = 2;
    /**
     * 1-based page sent with the next request. It is advanced in handleSearchResult and set back
     * to 1 only by resetPage.
     */
    private int page = 1;

    public static final String HISTORY_KEY = "KEY_SEARCH_HISTORY";

    private BaseObserver requestDisposable;
    public String lastKeyword;
    BaseObserver pendingDisposable;
    /**
     * Mirrors the hasMore flag of the last response and decides between resetFooter and
     * showNoMoreResults.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Keyword that loadMore reuses. It is set just after a submitted search is requested.
     */
    String keyword;

    public SearchPresenter(SearchViewCallback view) {
        super(view);
    }

    public void resetPage(){
        page = 1;
    }

    /**
     * Empty or null input is ignored. The request uses the current page, so a caller starting a
     * new keyword after paging calls resetPage first to get page 1.
     */
    public void submitSearch(String keyword) {
        if(!TextUtils.isEmpty(keyword)) {
            saveSearchHistory(keyword);
            searchKeyword(keyword);
            setKeyword(keyword);
            view.showKeywordHint(keyword);
        }
    }

    /**
     * Returns an empty list when nothing is stored, including after clearSearchHistory wrote an
     * empty string. Otherwise it parses the stored JSON with the type from HistoryTypeToken.
     */
    public List<SearchHistoryBean> getSearchHistory() {
        List<SearchHistoryBean> list = new ArrayList<>();
        SharedPrefs sp = SharedPrefs.getInstance(BaseApp.getAppContext());
        String json = sp.getString(HISTORY_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            list = JsonUtils.fromJson(json, new HistoryTypeToken(this).getType());
        }
        return list;
    }

    private void searchKeyword(String keyword) {
        requestSearch(keyword, true);
    }

    public void loadMore() {
        requestSearch(getKeyword(), false);
    }

    /**
     * The previous observer is disposed first, so a late response for an older keyword or page is
     * not delivered after a newer request. The new observer is kept for the next cancel.
     */
    private void requestSearch(String keyword, boolean replace) {
        cancelRequests();
        BaseObserver observer = SoundRepository.search(keyword, getPage())
                .subscribeWith(new SearchResultCallback(this, keyword, replace));
        addDisposable(observer);
        this.requestDisposable = observer;
    }

    public String getLastKeyword() {
        return lastKeyword;
    }

    private void cancelRequests() {
        if(requestDisposable != null) {
            requestDisposable.dispose();
        }
        if(pendingDisposable != null) {
            pendingDisposable.dispose();
        }
    }

    /**
     * replace true shows the voices as a fresh list and false appends them. Example: page 1
     * returns 5 voices, page becomes 2, and the next loadMore asks for page 2. An empty page
     * leaves page unchanged and shows the no-result state only when the view lists nothing.
     */
    void handleSearchResult(SearchResultResp result, boolean replace) {
        view.showResultLayout();
        view.clearResults();
        if (result != null) {
            // 需要进行设置是否有更多
            setLoadMoreEnabled(result.isHasMore());
            if (isLoadMoreEnabled()) {
                view.resetFooter();
            } else {
                view.showNoMoreResults();
            }
            boolean hasResult = this.view.hasResults();
            List<SoundInfo> voices = result.getVoices();
            if (voices == null || voices.size() == 0) {
                if (!hasResult) {
                    view.showNoResult();
                }
            } else {
                page = page+1;
                if(replace) {
                    this.view.showSearchResults(voices);
                }else{
                    this.view.showMoreResults(voices);
                }
            }
        } else {
            // A null response is reported as a load error, not as an empty result.
            view.showLoadError("返回数据为空");
        }
    }

    /**
     * 保存搜索记录
     */
    private void saveSearchHistory(@NonNull String content) {
        SearchHistoryBean record = new SearchHistoryBean();
        record.setSearchContent(content);
        record.setSearchTime(System.currentTimeMillis());

        List<SearchHistoryBean> list = getSearchHistory();
        // Drops earlier entries with the same content, so searching a keyword again replaces its
        // old record instead of duplicating it.
        Iterator<SearchHistoryBean> it = list.iterator();
        while (it.hasNext()) {
            SearchHistoryBean item = it.next();
            if (item.getSearchContent().equals(content)) {
                Logger.debug(TAG, "saveSearchContent content = " + content);
                it.remove();
            }
        }

        list.add(record);

        // 排序后最多保留10条
        Collections.sort(list, new HistoryTimeComparator(this));
        int size = list.size();
        List<SearchHistoryBean> keptList = null;
        if(size <= 10) {
            keptList = list;
        }else{
            // With 12 entries after sorting, indices 0 to 9 are copied and 10 and 11 are dropped.
            // With 10 or fewer, the whole list is kept as is.
            for(int i = 0; i < size; i++) {
                if(keptList == null) {
                    keptList = new ArrayList<>();
                }
                if(i <= 9) {
                    keptList.add(list.get(i));
                }
            }
        }
        if(BaseValue.isDebuggable()) {
        }
        SharedPrefs sp = SharedPrefs.getInstance(BaseApp.getAppContext());
        sp.putString(HISTORY_KEY, JsonUtils.toJson(keptList));
    }

    /**
     * The empty string is read back by getSearchHistory as an empty list. The view is updated only
     * if one is attached.
     */
    public void clearSearchHistory() {
        SharedPrefs sp = SharedPrefs.getInstance(BaseApp.getAppContext());
        sp.putString(HISTORY_KEY, "");
        if (view != null) {
            view.onSearchCleared();
            view.hideHistory();
            view.onHistoryEmpty();
        }
    }

    /**
     * The search runs first, so the keyword is already saved when the view refreshes its history.
     */
    public void searchAndShow(String content) {
        submitSearch(content);
        if (view != null) {
            view.hideHistory();
        }
        if (view != null) {
            view.refreshHistory();
        }
    }

    /**
     * Removes every entry equal to name, saves the rest and redraws the list, and hides the
     * section when nothing is left. Nothing happens for an empty name or when there is no view.
     */
    public void removeSearchHistory(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (view == null) {
            return;
        }
        List<SearchHistoryBean> history = getSearchHistory();
        Iterator<SearchHistoryBean> it = history.iterator();
        while (it.hasNext()) {
            SearchHistoryBean item = it.next();
            if (!TextUtils.isEmpty(item.getSearchContent()) && item.getSearchContent().equals(name)) {
                it.remove();
            }
        }
        SharedPrefs sp = SharedPrefs.getInstance(BaseApp.getAppContext());
        sp.putString(HISTORY_KEY, JsonUtils.toJson(history));
        view.showHistory(history);
        if (history.size() == 0) {
            view.hideHistory();
            view.onHistoryEmpty();
        }
    }

    public SearchPresenter setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public SearchPresenter setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public int getPage() {
        return page;
    }

    /**
     * Hands the collect request to CollectApi. The callback receives the presenter, the collect
     * type, the list position and the voice id.
     */
    public void collectSound(int position, int collectType, String voiceId) {

        CollectApi.collectAction(collectType, voiceId, new CollectSoundCallback(this, collectType, position, voiceId));

    }
}
