/*
 * Search screen that shows a search view, a panel of past searches and a paged list of sound
 * results, and pairs with a SearchPresenter created in createPresenter. User input arrives through
 * small listener classes in this package. They call back into package-visible members such as
 * searchView, searchButton, resultAdapter, performSearch and showHistory, and the fragment turns
 * these into presenter calls. The SearchViewCallback methods, such as showSearchResults,
 * showMoreResults and showNoMoreResults, update the screen. Both recyclers wrap their adapters in
 * a HeaderAndFooterAdapter with one header view. The fragment also takes collect, unlock and
 * audio-loss events from the event bus; it registers in parseArguments and unregisters in
 * onDestroyView.
 */
package com.dallevex.soundzone.module.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderAndFooterAdapter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.RecyclerViewStateUtils;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.util.TimeFormatter;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.BasePresenterFragment;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.bean.event.SoundEvent;
import com.dallevex.soundzone.bean.event.UnLockEvent;
import com.dallevex.soundzone.bean.search.SearchHistoryBean;
import com.dallevex.soundzone.module.detail.AudioFocusRequestManager;
import com.dallevex.soundzone.module.detail.SoundInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BasePresenterFragment implements SearchViewCallback {

    private static final String TAG = "SearchFragment";
    /**
     * Built in parseArguments from the class name plus a timestamp; the result adapter receives
     * it, and onDestroyView releases audio for this source id.
     */
    private String pageId;

    // Views
    private View backButton;
    private SearchViewLinearLayout searchViewLayout;
    private LinearLayout noResultLayout;
    private RecyclerView resultRecycler;

    private LinearLayout historyLayout;
    private RecyclerView historyRecycler;
    private SearchHistoryAdapter historyAdapter;
    private SearchViewAnimHelper historyAnimHelper;

    /**
     * Package-visible so the listener classes can reach them; resultHeaderAdapter wraps
     * resultAdapter and adds one header row above the results.
     */
    SearchResultAdapter resultAdapter;
    HeaderAndFooterAdapter resultHeaderAdapter;
    TextView searchButton;
    SearchView searchView;

    /**
     * Created with the field so it exists before initRecyclers adds it to the result recycler.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new LoadMoreScrollListener(this);
    /**
     * Held here because AudioPlayerManager keeps listeners weakly; added on the first audio loss.
     */
    private PlaybackStateCallback playbackCallback;

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    /**
     * Subclasses may override this to supply a different SearchPresenter; every cast of
     * getPresenter in this package expects a SearchPresenter.
     */
    protected SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * Created lazily because it needs historyLayout, historyRecycler and historyAdapter, which
     * exist only after initViews and initRecyclers.
     */
    private SearchViewAnimHelper getHistoryAnimHelper() {
        if (historyAnimHelper == null) {
            historyAnimHelper = new SearchViewAnimHelper(historyLayout, historyRecycler, historyAdapter, this);
        }
        return historyAnimHelper;
    }

    final void showHistory() {
        getHistoryAnimHelper().showHistoryLayout();
    }

    @Override
    public void refreshHistory() {
        // Refreshes the history panel. HistoryRefreshTask also runs this 600 ms after each
        // submitted search.
        getHistoryAnimHelper().refreshHistory();
    }

    @Override
    public void onCollectChanged(int position, boolean isCollect, long id) {
        // position is the row's index in the results; the header adapter shows one header above
        // them, so its row is position plus 1. For example, item 2 is adapter position 3.
        SoundInfo soundInfo = resultAdapter.getItem(position);
        // When getItem gives null, only the row redraw happens.
        if (soundInfo != null) {
            soundInfo.setRepin(isCollect ? 1 : 0);
        }
        resultHeaderAdapter.notifyItemChanged(position + 1, "1");
    }

    @Override
    public void showKeywordHint(String keywordHint) {
        // Ignored until initRecyclers has created the result adapter.
        if (resultAdapter != null)
            resultAdapter.setHighlightKeyword(keywordHint);
    }

    @Override
    public void hideHistory() {
        getHistoryAnimHelper().hideHistoryLayout();
    }

    @Override
    public void onHistoryEmpty() {
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        boolean result;
        // A back press first closes a visible history panel and clears focus, consuming the press;
        // only when the panel is hidden does the default back handling run.
        if (historyLayout.getVisibility() == View.VISIBLE) {
            hideHistory();
            clearSearchFocus();
            result = true;
        } else {
            result = super.onBackPressedSupport();
        }
        return result;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
        // Registration here pairs with unregisterEventBus in onDestroyView; the three @Subscribe
        // methods depend on it.
        registerEventBus();
        pageId = TimeFormatter.appendTimestamp(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so no event handler runs during teardown. It then drops the playback
        // callback, clears the result rows, releases this page's audio and abandons audio focus,
        // all before the base class destroys the view.
        unregisterEventBus();
        // The next view adds the callback again on its first audio loss.
        AudioPlayerManager.getInstance().removeListener(playbackCallback);
        playbackCallback = null;
        // Removing all child views detaches each row, which triggers PlayerAttachListener's detach
        // callback for every visible player view.
        if (resultRecycler != null && resultRecycler.getLayoutManager() != null) {
            resultRecycler.getLayoutManager().removeAllViews();
        }
        AudioPlayerManager.getInstance().releaseForSource(pageId);
        AudioFocusRequestManager.getInstance().abandonFocus();
        super.onDestroyView();
    }

    /**
     * Needs initViews to have found both recyclers and the presenter to exist, since the history
     * adapter starts with the list from getSearchHistory.
     */
    private void initRecyclers() {
        //init history recycler
        historyRecycler.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        historyAdapter = new SearchHistoryAdapter(getSafeActivity(), ((SearchPresenter) getPresenter()).getSearchHistory());
        historyAdapter.setListener(new SearchHistoryListener(this));
        // The history header holds the clear-all button; the wrapper places it above the history
        // rows.
        HeaderAndFooterAdapter headerRecyclerAdapter = new HeaderAndFooterAdapter(historyAdapter);
        View headViewHistorySearch = LayoutInflater.from(getActivity()).inflate(R.layout.view_search_history_head, null);
        headViewHistorySearch.findViewById(R.id.txtClearHistorySearch).setOnClickListener(new ClearHistoryClickListener(this));
        headerRecyclerAdapter.addHeaderView(headViewHistorySearch);
        historyRecycler.setAdapter(headerRecyclerAdapter);

        // init search result adapter and header adapter
        resultRecycler.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        resultAdapter = new SearchResultAdapter(getContext(), new ArrayList<>(), pageId);
        // The single header here shifts every result row down by one adapter position, which
        // onCollectChanged accounts for.
        resultHeaderAdapter = new HeaderAndFooterAdapter(resultAdapter);
        View searchHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_header_search, null);
        resultHeaderAdapter.addHeaderView(searchHeaderView);
        resultRecycler.setAdapter(resultHeaderAdapter);
        // Paging is driven by LoadMoreScrollListener through this scroll listener.
        resultRecycler.addOnScrollListener(scrollListener);
        bindSwitchView(resultRecycler);

        resultAdapter.setActionListener(new SoundActionListener(this));


        // Attaching and detaching rows switches each row's player view listener on and off.
        resultRecycler.addOnChildAttachStateChangeListener(new PlayerAttachListener(this));
    }

    final Activity getSafeActivity() {
        // Falls back to getBaseActivity when getActivity is null, as it is while the fragment is
        // not attached.
        return getActivity() == null ? getBaseActivity() : getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any loading indicator from the base class is hidden at start.
        hideLoading();
        // The result list starts hidden. showResultList and showResultLayout reveal it.
        resultRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the repin flag on the first result whose id equals the event's sound id. The whole list
     * is redrawn even when no item matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollect(SoundEvent.CollectSound collectSound) {
        if (collectSound == null) {
            return;
        }
        List<SoundInfo> soundInfoList = resultAdapter.getData();
        if (CollectionUtils.isEmpty(soundInfoList)) {
            return;
        }
        for (SoundInfo soundInfo : soundInfoList) {
            if (soundInfo.getId() == collectSound.soundId) {
                soundInfo.setRepin(collectSound.isCollect ? 1 : 0);
                break;
            }
        }
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * The soft keyboard is hidden each time the fragment becomes visible.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        hideSoftInput();
    }

    @Override
    protected void hideSoftInput() {
        // Redeclared here so SearchHistoryListener, in this package, may call it.
        super.hideSoftInput();
    }

    final void clearSearchFocus() {
        if (searchView != null)
            searchView.clearFocus();
    }

    @Override
    protected void initViews() {
        backButton = findView(R.id.imgBack);
        searchViewLayout = findView(R.id.searchViewLinearLayout);
        noResultLayout = findView(R.id.llNoBangumiLayout);
        resultRecycler = findView(R.id.recyclerViewSearchContent);
        historyRecycler = findView(R.id.recyclerViewHistory);
        searchButton = findView(R.id.txtSearchCancel);
        searchView = findView(R.id.searchView);
        historyLayout = findView(R.id.searchHistoryLayout);
        // Keeps the search field expanded instead of collapsed to an icon, but without focus at
        // first; FocusRequestTask requests focus later through initListeners.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.clearFocus();

        initRecyclers();

        // Restyles the support SearchView's inner text field directly: text and hint colors, and a
        // text size of 14sp.
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(getResources().getColor(R.color.color_51));
        searchAutoComplete.setHintTextColor(getResources().getColor(R.color.color_b1));
        searchAutoComplete.setTextSize(14);

        clearSearchPlateBackground();
        ImageView submitImage = searchView.findViewById(R.id.search_button);
        ImageView searchMagImage = searchView.findViewById(R.id.search_mag_icon);
        // The submit and magnifier icons get WRAP_CONTENT widths; either layout param may be null,
        // so each is checked separately.
        ViewGroup.LayoutParams submitLayoutParam = submitImage.getLayoutParams();
        ViewGroup.LayoutParams searchMagImageLayoutParam = searchMagImage.getLayoutParams();
        if (submitLayoutParam != null) {
            submitLayoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (searchMagImageLayoutParam != null) {
            searchMagImageLayoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void clearSearchPlateBackground() {
        searchView.findViewById(R.id.search_plate).setBackgroundResource(R.color.transparent);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        searchView.setOnSearchClickListener(new EmptyClickListener(this));
        searchView.setOnSuggestionListener(new SearchSuggestionListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        searchViewLayout.setTouchListener(new LayoutTouchListener(this));
        // The search button submits the search. It stays disabled until the query has text, and
        // SearchQueryListener toggles it.
        searchButton.setEnabled(false);
        // Posting defers the focus request until after the current setup pass.
        searchView.post(new FocusRequestTask(this));
    }

    final void performSearch(String text) {
        // Rejects null, empty or whitespace-only text with a toast. Before submitSearch, it resets
        // the presenter's page, hides history and the keyboard, shows loading, clears focus and
        // empties old results. Only the trimmed text is submitted, so "  rain " is sent as "rain".
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            showToast("搜索不能为空");
            return;
        }
        ((SearchPresenter) getPresenter()).resetPage();
        hideHistory();
        hideSoftInput();
        showLoading();
        clearSearchFocus();
        // Old rows are cleared before submitting, so results from the previous query are never
        // shown under the new one.
        clearResultList();
        ((SearchPresenter) getPresenter()).submitSearch(text.trim());
        searchView.postDelayed(new HistoryRefreshTask(this), 600);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onSearchCleared() {
        // Empties the history rows; it has no effect before initRecyclers.
        if (historyAdapter != null) {
            historyAdapter.clearData();
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showHistory(List<SearchHistoryBean> historyBeans) {
        // A null list is ignored, so the current history stays. Unlike showHistory(), this
        // overload only sets data and does not open the panel.
        if (historyBeans == null) {
            return;
        }

        if (historyAdapter != null) {
            historyAdapter.setData(historyBeans);
        }
    }

    @Override
    public void showSearchResults(List<SoundInfo> soundInfoList) {
        hideLoading();
        showResultList();
        if (resultAdapter != null) {
            resultAdapter.setData(soundInfoList);
        }

        if (resultRecycler != null) {
            // Every new result set starts at the top instead of the old scroll position.
            resultRecycler.scrollToPosition(0);
        }
    }

    final void clearResultList() {
        if (resultAdapter != null) {
            resultAdapter.clearData();
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void showResultList() {
        // Visibility is set only when the list is not already visible.
        if (resultRecycler != null && resultRecycler.getVisibility() != View.VISIBLE) {
            resultRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMoreResults(List<SoundInfo> soundInfoList) {
        // Appends a page to the current results; unlike showSearchResults, it neither scrolls nor
        // changes visibility.
        if (resultAdapter != null) {
            resultAdapter.addData(soundInfoList);
        }
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages show no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showMessage(msg);
        }
    }

    @Override
    public void showNoResult() {
        showError("暂未找到你想要的语音");
    }

    @Override
    protected void onReload(View view) {
        super.onReload(view);
        // After the base reload, re-runs the current query if the search view holds text;
        // performSearch still rejects whitespace-only text with a toast.
        if (searchView != null && !TextUtils.isEmpty(searchView.getQuery().toString())) {
            performSearch(searchView.getQuery().toString());
        }
    }

    @Override
    public boolean hasResults() {
        // True only when the adapter exists and its data list is non-null and non-empty.
        return resultAdapter != null && resultAdapter.getData() != null && resultAdapter.getData().size() > 0;
    }

    @Override
    public void showLoadError(String msg) {
        // Ignores msg and shows the default retry error.
        this.showErrorWithRetryDefault();
    }

    @Override
    public void clearResults() {

    }

    @Override
    public void resetFooter() {
        // Returning the footer to Normal lets LoadMoreScrollListener request another page.
        if (getResultRecycler() != null) {
            RecyclerViewStateUtils.setFooterState(getResultRecycler(), LoadingFooter.State.Normal);
        }
    }

    @Override
    public void showNoMoreResults() {
        // Sets the same TheEnd footer with the search-finished text that LoadMoreScrollListener
        // sets when load-more is disabled.
        if (getResultRecycler() != null && getSafeActivity() != null) {
            RecyclerViewStateUtils.setFooterViewState(getSafeActivity(), getResultRecycler(), 0, LoadingFooter.State.TheEnd, null, getString(R.string.search_finish), -1);
        }
    }

    @Override
    public void showResultLayout() {
        hideLoading();
        // Requires initViews to have run, since resultRecycler is used without a null check.
        resultRecycler.setVisibility(View.VISIBLE);
        if (noResultLayout != null && noResultLayout.getVisibility() == View.VISIBLE) {
            noResultLayout.setVisibility(View.GONE);
        }
    }

    final RecyclerView getResultRecycler() {
        return resultRecycler;
    }

    final boolean isActivityGone() {
        // LoadMoreScrollListener reads this before paging, so no load is started for a missing or
        // finishing activity.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockSound(UnLockEvent unLockEvent) {
        if (resultAdapter != null) {
            long id = unLockEvent.getId();
            List<SoundInfo> soundList = resultAdapter.getData();
            if (soundList == null || soundList.size() == 0)
                return;
            int len = soundList.size();
            for (int i = 0; i < len; ++i) {
                SoundInfo info = soundList.get(i);
                // Every result whose album id matches is unlocked, not just the first, because
                // several sounds may share one album; null items and null albums are skipped.
                if (info != null && info.getAlbum() != null && info.getAlbum().getId() == id) {
                    info.getAlbum().setLock(0);
                }
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioLoss(SoundEvent.AudioLoss audioLoss) {
        // Plays the saved key only when the event's fromType is 2 and a key is stored. Clearing
        // the key keeps a later event from replaying it. One PlaybackStateCallback is added on
        // the first such event and reused by later ones.
        if (!TextUtils.isEmpty(Constants.sCurrentKey)
                && (audioLoss.fromType == SoundEvent.FROM_SEARCH)) {
            // resume
            if (playbackCallback == null) {
                playbackCallback = new PlaybackStateCallback(this);
                AudioPlayerManager.getInstance().addListener(playbackCallback);
            }
            // The callback is added before play, so completion of this playback reaches
            // PlaybackStateCallback's repeat handling.
            AudioPlayerManager.getInstance().play(Constants.sCurrentKey);
            Constants.sCurrentKey = null;
        }
    }
}
