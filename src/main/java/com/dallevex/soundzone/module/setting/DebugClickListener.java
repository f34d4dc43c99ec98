/*
 * Click handler for the debug text, which is visible only in snapshot or debuggable builds; it
 * opens the test screen through ActivityNavigator, using the fragment's activity.
 */
package com.dallevex.soundzone.module.setting;

import android.view.View;

import com.dallevex.soundzone.util.ActivityNavigator;

class DebugClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    DebugClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openTest(fragment._mActivity);
    }
}
