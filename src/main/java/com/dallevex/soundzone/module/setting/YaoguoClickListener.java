/*
 * Opens the page at AboutFragment's yaoguoUrl through ActivityNavigator.openWebPage with an empty
 * title; the URL was read from a string resource when the fragment was constructed.
 */
package com.dallevex.soundzone.module.setting;

import android.view.View;

import com.dallevex.soundzone.util.ActivityNavigator;

class YaoguoClickListener implements View.OnClickListener {

    final AboutFragment aboutFragment;

    YaoguoClickListener(AboutFragment fragment) {
        this.aboutFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openWebPage(aboutFragment._mActivity, "", aboutFragment.yaoguoUrl);
    }
}
