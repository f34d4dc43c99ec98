package com.dallevex.soundzone.module.category;

import android.support.annotation.NonNull;
import android.util.Log;

import com.scwang.smartrefresh.layout.b.b;

/**
 * Load-more callback from the refresh layout. It only logs, and paging is done by
 * LoadMoreScrollListener.
 */
class LoadMoreListener implements b {
    final CategoryFragment fragment;

    LoadMoreListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        Log.i("CategoryFragment", "onLoadMore: ");
        if (fragment.selectedTag == null) {
            return;
        }
    }
}
