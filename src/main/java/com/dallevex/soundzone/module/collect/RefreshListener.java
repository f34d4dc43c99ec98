package com.dallevex.soundzone.module.collect;

import android.support.annotation.NonNull;

/**
 * Pull to refresh reloads the first page from the network.
 */
class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final CollectFragment fragment;

    RefreshListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadCollects(CollectType.TYPE_REFRESH, 1);
    }
}
