/*
 * Bottom-tab listener that shows the fragment at the newly selected index and hides the previous
 * one, using both indexes against the host's fragments array. Reselecting a tab does nothing.
 */
package com.dallevex.soundzone.module.main;

import com.dallevex.keke.common.ui.bottomtab.listener.OnTabItemSelectedListener;

class TabSwitchListener implements OnTabItemSelectedListener {
    final MainTabFragment host;

    TabSwitchListener(final MainTabFragment fragment) {
        host = fragment;
    }

    @Override
    public void onSelected(final int index, final int old) {
        host.showHideFragment(host.fragments[index], host.fragments[old]);
    }

    @Override
    public void onRepeat(final int index) {
    }
}
