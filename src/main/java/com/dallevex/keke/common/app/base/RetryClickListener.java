/*
 * Click listener for the retry text that forwards the click to the bound fragment's onReload.
 */
package com.dallevex.keke.common.app.base;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RetryBinder binder;

    RetryClickListener(RetryBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        binder.fragment.onReload(v);
    }
}
