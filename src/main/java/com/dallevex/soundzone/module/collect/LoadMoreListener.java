/*
 * Handles pull-up on the list: while hasMore is set it asks the network for the next page, and
 * otherwise it ends load more with the no-more-data mark.
 */
package com.dallevex.soundzone.module.collect;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    final CollectFragment fragment;

    LoadMoreListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (fragment.hasMore) {
            fragment.loadCollects(CollectType.TYPE_LOAD_MORE, 1);
        } else {
            // The next refresh clears this mark through finishRefresh.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
