/*
 * Back button handler: a click asks the fragment to finish its activity through finishActivity,
 * with no checks.
 */
package com.dallevex.soundzone.module.search;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    BackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishActivity();
    }
}
