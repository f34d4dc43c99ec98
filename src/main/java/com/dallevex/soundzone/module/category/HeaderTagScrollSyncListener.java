/*
 * Mirrors the scrolling of a list onto the fragment's floating tag list so the two stay aligned.
 */
package com.dallevex.soundzone.module.category;

import android.support.v7.widget.RecyclerView;

class HeaderTagScrollSyncListener extends RecyclerView.OnScrollListener {
    final CategoryFragment fragment;

    HeaderTagScrollSyncListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Deltas reported while the list is idle are not copied, so only dragging and flinging
        // move the floating list.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            fragment.floatTagRecycler.scrollBy(dx, dy);
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
