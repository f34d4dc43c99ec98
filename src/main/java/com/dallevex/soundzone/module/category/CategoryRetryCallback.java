package com.dallevex.soundzone.module.category;

import com.dallevex.soundzone.module.category.items.RetryCallback;

class CategoryRetryCallback extends RetryCallback {
    final CategoryFragment fragment;

    CategoryRetryCallback(CategoryFragment fragment) {this.fragment = fragment;}
    @Override
    public void onRetry() {
        // Retry shows the loading row for the selected tag, refreshes the category, then calls the
        // base retry.
        fragment.showLoading(fragment.getSelectedTagId());
        fragment.refreshCategory();
        super.onRetry();
    }
}
