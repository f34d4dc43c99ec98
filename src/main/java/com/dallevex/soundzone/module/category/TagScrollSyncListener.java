package com.dallevex.soundzone.module.category;

import android.support.v7.widget.RecyclerView;

/**
 * Mirrors scrolling of the floating strip onto the header strip. Scrolls reported while idle are
 * not mirrored.
 */
class TagScrollSyncListener extends RecyclerView.OnScrollListener {
    final CategoryFragment fragment;

    TagScrollSyncListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_IDLE) {
            fragment.headerTagRecycler.scrollBy(dx,dy);
        }

        super.onScrolled(recyclerView, dx, dy);
    }
}
