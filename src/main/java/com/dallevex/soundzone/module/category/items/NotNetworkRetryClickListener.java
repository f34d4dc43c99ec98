/*
 * Forwards a refresh-button click to the no-network delegate's current retry callback, and does
 * nothing while none is set.
 */
package com.dallevex.soundzone.module.category.items;

import android.view.View;

class NotNetworkRetryClickListener implements View.OnClickListener {
    final NotNetworkDelegate delegate;

    NotNetworkRetryClickListener(NotNetworkDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (this.delegate.retryCallback != null) {
            this.delegate.retryCallback.onRetry();
        }
    }
}
