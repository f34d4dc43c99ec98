/*
 * Orders search history entries by search time, newest first.
 */
package com.dallevex.soundzone.module.search;

import com.dallevex.soundzone.bean.search.SearchHistoryBean;

import java.util.Comparator;

class HistoryTimeComparator implements Comparator {

    HistoryTimeComparator(SearchPresenter searchPresenter) {
        presenter = searchPresenter;
    }

    @Override
    public int compare(Object first, Object second) {
        // This is a raw Comparator: both arguments are cast, so anything other than a
        // SearchHistoryBean throws ClassCastException.
        return compareSearchTime((SearchHistoryBean) first, (SearchHistoryBean) second);
    }

    // Newest search first
    public int compareSearchTime(SearchHistoryBean first, SearchHistoryBean second) {
        // Compares rather than subtracts, so large times cannot overflow; for times 200 and 100 it
        // returns -1, which puts 200 first.
        if (first.getSearchTime() == second.getSearchTime())
            return 0;
        if (first.getSearchTime() > second.getSearchTime())
            return -1;
        else
            return 1;
    }

    final SearchPresenter presenter;
}
