package com.dallevex.soundzone.module.category;

import com.dallevex.soundzone.module.category.items.RetryCallback;

class CategoryLoadCallback extends RetryCallback {
    final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment fragment) {this.fragment = fragment;}
    @Override
    public void onRetry() {
        // Retry shows the loading row for the selected tag, refreshes the category, then calls the
        // base retry.
        fragment.showLoading(fragment.getSelectedTagId());
        fragment.refreshCategory();
        super.onRetry();
    }
}
