/*
 * Handles the window check click: it records a click_windowcheck event through StatTracker, then
 * calls ActivityNavigator.openFloatDetect with the fragment's activity.
 */
package com.dallevex.soundzone.module.category;

import android.view.View;

import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.util.ActivityNavigator;

class WindowCheckClickListener implements View.OnClickListener {
    final CategoryFragment fragment;

    WindowCheckClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        StatTracker.getInstance(fragment.getActivity()).onEvent("click_windowcheck");
        ActivityNavigator.openFloatDetect(fragment.getActivity());
    }
}
