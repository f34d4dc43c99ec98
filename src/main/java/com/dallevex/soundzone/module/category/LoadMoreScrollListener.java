/*
 * Loads the next page of the selected tag when the end-of-list callback fires, and shows the end
 * footer when the presenter reports no more pages.
 */
package com.dallevex.soundzone.module.category;

import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.RecyclerViewStateUtils;
import com.dallevex.soundzone.R;

class LoadMoreScrollListener extends EndlessRecyclerOnScrollListener {
    final CategoryFragment fragment;

    LoadMoreScrollListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadNextPage(View currentView) {
        super.onLoadNextPage(currentView);
        // Skips when the list is gone, the host is finishing, or a page is already loading.
        if (fragment.recyclerContent == null || RecyclerViewStateUtils.getFooterViewState(fragment.recyclerContent)== LoadingFooter.State.Loading || fragment.isHostFinishing()) {
            return;
        }

        boolean hasMore = ((CategoryPresenter)fragment.getPresenter()).isHasMore(fragment.getSelectedTagId());

        // The footer is set to Loading before the request, so later scroll events stop at the
        // guard above until the footer changes.
        if (hasMore && fragment.categoryAdapter != null) {
            RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.recyclerContent, 0,
                    LoadingFooter.State.Loading, null, "", R.color.app_bg);
            ((CategoryPresenter)fragment.getPresenter()).loadCategory(fragment.getSelectedTagId(), false, true);
        } else {
            // TheEnd is set only once, so repeated scrolls at the end do not rebuild the footer.
            if (RecyclerViewStateUtils.getFooterViewState(fragment.recyclerContent) != LoadingFooter.State.TheEnd) {
                RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.recyclerContent, 0,
                        LoadingFooter.State.TheEnd, null, fragment.getString(R.string.search_finish), R.color.app_bg);
            }
        }
    }
}
