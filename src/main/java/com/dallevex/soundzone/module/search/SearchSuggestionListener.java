package com.dallevex.soundzone.module.search;

import android.support.v7.widget.SearchView;

/**
 * The search box has no suggestion adapter, so suggestion events are left to the SearchView.
 */
class SearchSuggestionListener implements SearchView.OnSuggestionListener {
    final SearchFragment fragment;

    SearchSuggestionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }
}
