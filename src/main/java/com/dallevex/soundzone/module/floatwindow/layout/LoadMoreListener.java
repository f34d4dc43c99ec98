/*
 * Handles the list's load-more gesture. It requests the next page when the last load reported
 * more; otherwise it ends the footer with no-more-data, which BigFloatLayout.finishRefresh later
 * clears.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.support.annotation.NonNull;

import com.dallevex.soundzone.module.collect.CollectType;

class LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final BigFloatLayout layout;

    LoadMoreListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (this.layout.canLoadMore) {
            this.layout.loadCollects(CollectType.TYPE_LOAD_MORE, 1);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
