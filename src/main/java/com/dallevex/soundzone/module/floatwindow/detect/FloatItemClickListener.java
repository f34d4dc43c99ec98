/*
 * Click listener set on the float-switch row; it keeps the fragment reference, but its handler
 * does nothing.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.view.View;

class FloatItemClickListener implements View.OnClickListener {
    final FloatDetectFragment fragment;

    FloatItemClickListener(FloatDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
