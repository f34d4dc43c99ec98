/*
 * Runnable that gives the fragment's search view focus; initListeners posts it to the search
 * view's queue so it runs after setup finishes.
 */
package com.dallevex.soundzone.module.search;

class FocusRequestTask implements Runnable {
    final SearchFragment fragment;

    FocusRequestTask(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchView.requestFocus();
    }
}
