/*
 * Shows the floating tag strip and its container once the content list has scrolled past its top
 * row, and hides them while that row is still visible.
 */
package com.dallevex.soundzone.module.category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderScrollListener extends RecyclerView.OnScrollListener {
    final CategoryFragment fragment;

    HeaderScrollListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = fragment.recyclerContent.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            int firstItemPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Checked on every scroll event. Example: position 0 still partly visible gives GONE;
            // once it scrolls fully off, the first visible position is 1 and the strip appears.
            if (firstItemPos >= 1) {
                fragment.floatTagRecycler.setVisibility(View.VISIBLE);
                fragment.floatTagContainer.setVisibility(View.VISIBLE);
            } else {
                fragment.floatTagRecycler.setVisibility(View.GONE);
                fragment.floatTagContainer.setVisibility(View.GONE);
            }
        }
    }
}
