/*
 * Handles the clear-all click in the history header. The presenter clears stored history first,
 * then the fragment hides the history panel.
 */
package com.dallevex.soundzone.module.search;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearHistoryClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SearchPresenter) fragment.getPresenter()).clearSearchHistory();
        fragment.hideHistory();
    }
}
