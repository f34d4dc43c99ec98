package com.dallevex.soundzone.module.category;

import android.support.annotation.NonNull;

/**
 * Forwards pull-to-refresh to refreshCategory, which needs a selected tag.
 */
class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final CategoryFragment fragment;

    RefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.refreshCategory();
    }
}
