/*
 * Handles taps on the hint shown when overlay permission is missing: records the explain click
 * through the fragment, then opens the floating-window help web page.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.view.View;

import com.dallevex.soundzone.util.ActivityNavigator;

class FloatHelpClickListener implements View.OnClickListener {
    final FloatDetectFragment fragment;

    FloatHelpClickListener(FloatDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportExplainClick();
        ActivityNavigator.openWebPage(fragment.getActivity(), "","https://m.guide.example/app/raiders/android/float/home");
    }
}
