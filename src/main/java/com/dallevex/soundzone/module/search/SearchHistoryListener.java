/*
 * Reacts to history rows. Selecting one resets paging, clears old results, runs the search through
 * the presenter and puts the keyword into the search view; removing one asks the presenter to
 * delete that keyword.
 */
package com.dallevex.soundzone.module.search;

class SearchHistoryListener implements SearchHistoryAdapter.HistoryActionListener {
    final SearchFragment fragment;

    SearchHistoryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHistorySelected(String keyword) {
        ((SearchPresenter) fragment.getPresenter()).resetPage();
        fragment.clearResultList();
        ((SearchPresenter) fragment.getPresenter()).searchAndShow(keyword);
        fragment.hideSoftInput();
        // Passing false fills the field without submitting, so onQueryTextSubmit does not run a
        // second search; onQueryTextChange still fires, and clearSearchFocus follows it.
        fragment.searchView.setQuery(keyword, false);
        fragment.clearSearchFocus();
    }

    @Override
    public void onHistoryRemoved(String keyword) {
        ((SearchPresenter) fragment.getPresenter()).removeSearchHistory(keyword);
    }
}
