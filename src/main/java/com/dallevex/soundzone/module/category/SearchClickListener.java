/*
 * Handles the search click: it records a click_search event through StatTracker, then opens search
 * via ActivityNavigator with the fragment's activity.
 */
package com.dallevex.soundzone.module.category;

import android.view.View;

import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.util.ActivityNavigator;

class SearchClickListener implements View.OnClickListener {
    final CategoryFragment fragment;

    SearchClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatTracker.getInstance(fragment.getActivity()).onEvent("click_search");
        ActivityNavigator.openSearch(fragment.getActivity());
    }
}
