/*
 * Drives paging of the search results. When the endless-scroll base class reports the end of the
 * list, this listener does one of two things: it sets the footer to Loading and asks the presenter
 * for the next page, or it marks the footer TheEnd with the search-finished text. The footer state
 * stored in the result recycler guards against overlapping requests, and
 * SearchFragment.resetFooter sets it back to Normal.
 */
package com.dallevex.soundzone.module.search;

import android.view.View;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.RecyclerViewStateUtils;
import com.dallevex.soundzone.R;

class LoadMoreScrollListener extends EndlessRecyclerOnScrollListener {
    final SearchFragment fragment;

    LoadMoreScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View footView) {
        Logger.info("SearchFragment", "onLoadNextPage");
        super.onLoadNextPage(footView);
        // Skips the request when the recycler is absent, a page is already loading or the activity
        // is finishing. The Loading check keeps repeated scroll events from sending duplicate
        // loadMore calls.
        if (fragment.getResultRecycler() == null ||
                RecyclerViewStateUtils.getFooterState(fragment.getResultRecycler()) == LoadingFooter.State.Loading ||
                fragment.isActivityGone()) {
            return;
        }

        if (((SearchPresenter) fragment.getPresenter()).isLoadMoreEnabled() && fragment.resultAdapter != null) {
            RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.getResultRecycler(), 0, LoadingFooter.State.Loading, null);
            ((SearchPresenter) fragment.getPresenter()).loadMore();
        } else {
            // TheEnd is written only once, so repeated scrolls at the bottom do not rebuild the
            // footer.
            if (RecyclerViewStateUtils.getFooterState(fragment.getResultRecycler()) != LoadingFooter.State.TheEnd) {
                RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.getResultRecycler(), 0, LoadingFooter.State.TheEnd, null, fragment.getString(R.string.search_finish), -1);
            }
        }
    }
}
