package com.dallevex.soundzone.ui.mainscroll;

import android.view.View;

/**
 * Tells ScrollableLayout whether the list it currently hands scrolling to sits at its top.
 */
public class ScrollableHelper {

    /**
     * A page whose list takes over scrolling once the header is collapsed.
     */
    public interface ScrollableContainer {
        View getRecyclerView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True with no list, or when the list cannot scroll further up.
     */
    public boolean isTop() {
        View view = container == null ? null : container.getRecyclerView();
        return view == null || !view.canScrollVertically(-1);
    }
}
