/*
 * Opens the service page through ActivityNavigator.openWebPage. It uses the service_title string
 * as the title and AboutFragment.serviceUrl as the address, which was picked between the test and
 * normal resources when AboutFragment loaded.
 */
package com.dallevex.soundzone.module.setting;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.util.ActivityNavigator;

class ServiceClickListener implements View.OnClickListener {

    final AboutFragment aboutFragment;

    ServiceClickListener(AboutFragment fragment) {
        this.aboutFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openWebPage(aboutFragment._mActivity, BaseApp.application.getString(R.string.service_title), AboutFragment.serviceUrl);
    }
}
