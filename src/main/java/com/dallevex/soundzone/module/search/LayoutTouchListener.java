/*
 * Touch-up hook for the search layout: when the search view exists and has focus, a touch reopens
 * the history panel.
 */
package com.dallevex.soundzone.module.search;

class LayoutTouchListener implements SearchViewLinearLayout.TouchListener {
    final SearchFragment fragment;

    LayoutTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouchUp() {
        if (fragment.searchView != null && fragment.searchView.hasFocus()) {
            fragment.showHistory();
            // Both branches return false, whether or not history was shown.
            return false;
        }
        return false;
    }
}
