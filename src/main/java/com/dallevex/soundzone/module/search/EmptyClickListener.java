/*
 * Click listener whose onClick does nothing; SearchFragment installs it as the search view's
 * search-click listener.
 */
package com.dallevex.soundzone.module.search;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    EmptyClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
