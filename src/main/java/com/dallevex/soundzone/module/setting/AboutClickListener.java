/*
 * Click handler for the settings about item; it opens the About page through the fragment's
 * startFragment, building a new AboutFragment on every click.
 */
package com.dallevex.soundzone.module.setting;

import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    AboutClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startFragment(new AboutFragment());
    }
}
