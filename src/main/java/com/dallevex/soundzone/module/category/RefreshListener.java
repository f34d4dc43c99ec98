package com.dallevex.soundzone.module.category;

import android.support.annotation.NonNull;

/**
 * Forwards pull-to-refresh to refreshCategory, which needs a selected tag.
 */
class RefreshListener implements com.scwang.smartrefresh.layout.b.d {
    final CategoryFragment fragment;

    RefreshListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(@NonNull com.scwang.smartrefresh.layout.a.i refreshLayout) {
        fragment.refreshCategory();
    }
}
