package com.dallevex.soundzone.module.search;

import android.view.View;

/**
 * Only hides the history panel; it never shows it.
 */
class HistoryToggleListener implements android.view.View.OnClickListener {
    final SearchViewAnimHelper helper;

    HistoryToggleListener(SearchViewAnimHelper animHelper) {
        helper = animHelper;
    }

    @Override
    public void onClick(View view) {
        helper.hideHistoryLayout();
    }
}
