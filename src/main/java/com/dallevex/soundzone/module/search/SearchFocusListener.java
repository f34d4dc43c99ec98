/*
 * Focus handler for the search view: gaining focus opens the history panel, and losing focus
 * changes nothing here. In debuggable builds it logs the focus flag and the current query.
 */
package com.dallevex.soundzone.module.search;

import android.util.Log;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseValue;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchFragment fragment;

    SearchFocusListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CharSequence query = fragment.searchView.getQuery();
        if (BaseValue.isDebuggable()) Log.i("SearchFragment", "onFocusChange: hasFocus = " + hasFocus + " -- query = " + query);
        if (hasFocus) {
            fragment.showHistory();
        }
    }
}
