/*
 * Restarts detection by reopening the loading dialog, whose animation end triggers a fresh
 * refreshState on the fragment.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.view.View;

class ReDetectClickListener implements View.OnClickListener {
    final FloatDetectFragment fragment;
    ReDetectClickListener(FloatDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDetectDialog();
    }
}
