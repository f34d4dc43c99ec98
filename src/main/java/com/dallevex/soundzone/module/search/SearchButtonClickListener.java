/*
 * Search button handler: passes the search view's current query text to performSearch, which
 * rejects blank text with a toast.
 */
package com.dallevex.soundzone.module.search;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchButtonClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.performSearch(fragment.searchView.getQuery().toString());
    }
}
