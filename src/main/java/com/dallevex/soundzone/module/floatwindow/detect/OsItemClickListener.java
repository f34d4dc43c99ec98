/*
 * Click listener for the system-support row; it keeps the fragment but its handler does nothing.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.view.View;

class OsItemClickListener implements View.OnClickListener {
    final FloatDetectFragment fragment;
    OsItemClickListener(FloatDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
