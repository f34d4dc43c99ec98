/*
 * Pull-down refresh always goes to the network and restarts at page one, unlike the first load,
 * which reads the cache first.
 */
package com.dallevex.soundzone.module.collect;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final CollectFragment fragment;

    RefreshListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.loadCollects(CollectType.TYPE_REFRESH, 1);
    }
}
