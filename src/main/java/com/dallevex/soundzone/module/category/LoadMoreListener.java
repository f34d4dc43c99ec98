/*
 * Handles the refresh layout's load-more pull: logs it and returns at once when no tag is
 * selected; paging of the list is driven by LoadMoreScrollListener.
 */
package com.dallevex.soundzone.module.category;

import android.support.annotation.NonNull;
import android.util.Log;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final CategoryFragment fragment;

    LoadMoreListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.i("CategoryFragment", "onLoadMore: ");
        if (fragment.selectedTag == null) {
            return;
        }
    }
}
