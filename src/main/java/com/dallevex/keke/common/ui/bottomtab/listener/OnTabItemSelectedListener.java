package com.dallevex.keke.common.ui.bottomtab.listener;

/**
 * Tab selection callbacks of PageNavigationView.
 */
public interface OnTabItemSelectedListener {
    /**
     * A different tab was tapped: index is the new tab, old the one selected before.
     */
    void onSelected(int index, int old);

    /**
     * The selected tab was tapped again.
     */
    void onRepeat(int index);
}
