package com.dallevex.soundzone.module.search;

/**
 * Run 600 ms after a search; it refreshes the history panel through refreshHistory.
 */
class HistoryRefreshTask implements Runnable {
    final SearchFragment fragment;

    HistoryRefreshTask(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshHistory();
    }
}
