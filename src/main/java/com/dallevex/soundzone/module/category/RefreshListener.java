/*
 * Turns a pull-to-refresh gesture into CategoryFragment.refreshCategory; hideRefreshing later ends
 * the animation.
 */
package com.dallevex.soundzone.module.category;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final CategoryFragment fragment;

    RefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.refreshCategory();
    }
}
