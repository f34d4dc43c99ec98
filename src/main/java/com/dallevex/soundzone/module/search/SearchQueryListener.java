/*
 * Handles typing and submission in the search view. A submit with non-blank text runs
 * performSearch, and a blank submit shows a toast. Each text change enables the search button only
 * while there is text and decides whether the history panel is shown.
 */
package com.dallevex.soundzone.module.search;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.keke.common.app.base.BaseValue;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchFragment fragment;

    SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        boolean result;
        // Blank or whitespace-only text returns false, which leaves the submit to SearchView's
        // default handling.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            fragment.showToast("搜索不能为空");
            result = false;
        } else {
            fragment.performSearch(query);
            result = true;
        }
        return result;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        boolean result = true;
        if (BaseValue.isDebuggable())
            Log.i("SearchFragment", "onQueryTextChange: newText = " + newText + " searchView.hasFocus() = " + fragment.searchView.hasFocus());

        // The search button is enabled only while there is text.
        if (TextUtils.isEmpty(newText)) {
            fragment.searchButton.setEnabled(false);
        } else {
            fragment.searchButton.setEnabled(true);
        }

        // History is hidden only when the text is empty and the field lacks focus; any text, or an
        // empty field with focus, shows it. For example, deleting all text while typing keeps the
        // panel open.
        if (TextUtils.isEmpty(newText) && !fragment.searchView.hasFocus()) {
            fragment.hideHistory();
            fragment.clearSearchFocus();
        } else {
            fragment.showHistory();
            result = false;
        }
        return result;
    }
}
