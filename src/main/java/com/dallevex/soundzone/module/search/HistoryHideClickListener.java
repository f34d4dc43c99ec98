/*
 * Hides the search history panel when the panel itself is clicked.
 */
package com.dallevex.soundzone.module.search;

import android.view.View;

class HistoryHideClickListener implements View.OnClickListener {
    final SearchViewAnimHelper helper;

    HistoryHideClickListener(SearchViewAnimHelper animHelper) {
        helper = animHelper;
    }

    @Override
    public void onClick(View view) {
        helper.hideHistoryLayout();
    }
}
