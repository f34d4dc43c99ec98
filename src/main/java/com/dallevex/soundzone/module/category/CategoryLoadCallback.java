package com.dallevex.soundzone.module.category;

import com.dallevex.soundzone.module.category.items.RetryCallback;

class CategoryLoadCallback extends RetryCallback {
    final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment fragment) {this.fragment = fragment;}
    @Override
    public void onRetry() {
        // Retry re-runs onBannerClick for the selected tag, refreshes the category, then calls the
        // base retry.
        fragment.onBannerClick(fragment.getSelectedTagId());
        fragment.refreshCategory();
        super.onRetry();
    }
}
