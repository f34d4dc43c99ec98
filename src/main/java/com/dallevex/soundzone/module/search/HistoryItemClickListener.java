/*
 * Row-click handler for one history row. It reads the keyword from the row's TextView when clicked
 * and passes it to the adapter's listener as a selection.
 */
package com.dallevex.soundzone.module.search;

import android.view.View;
import android.widget.TextView;

class HistoryItemClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final TextView textView;

    HistoryItemClickListener(SearchHistoryAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is set only through setListener, so it may be null; the click is
        // then ignored.
        if (adapter.listener != null)
            adapter.listener.onHistorySelected(textView.getText().toString());
    }
}
