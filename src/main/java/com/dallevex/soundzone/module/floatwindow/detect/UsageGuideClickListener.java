/*
 * Handles the toolbar's right-hand text on the detect page: records the explain click with type 2,
 * then opens the usage guide list web page.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.view.View;

import com.dallevex.soundzone.util.ActivityNavigator;

class UsageGuideClickListener implements View.OnClickListener {
    final FloatDetectFragment fragment;

    UsageGuideClickListener(FloatDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportExplainClick();
        ActivityNavigator.openWebPage(fragment.getActivity(), "","https://m.guide.example/app/raiders/android/list");
    }
}
