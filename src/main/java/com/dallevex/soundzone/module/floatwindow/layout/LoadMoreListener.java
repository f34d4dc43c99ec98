package com.dallevex.soundzone.module.floatwindow.layout;

import android.support.annotation.NonNull;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final BigFloatLayout layout;

    LoadMoreListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    /**
     * Load-more callback. No request is made once setHasMore has reported there are no more pages.
     */
    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (this.layout.canLoadMore) {
            this.layout.loadCollects(1, 1);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
