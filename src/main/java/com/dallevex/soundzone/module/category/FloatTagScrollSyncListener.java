/*
 * Mirrors the floating tag strip's scrolling onto the header tag strip so both show the same tags.
 */
package com.dallevex.soundzone.module.category;

import android.support.v7.widget.RecyclerView;

class FloatTagScrollSyncListener extends RecyclerView.OnScrollListener {
    final CategoryFragment fragment;

    FloatTagScrollSyncListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only drag or fling scrolls are copied; a scrollBy call leaves the scroll state idle and
        // is skipped here.
        if (recyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_IDLE) {
            fragment.headerTagRecycler.scrollBy(dx,dy);
        }

        super.onScrolled(recyclerView, dx, dy);
    }
}
