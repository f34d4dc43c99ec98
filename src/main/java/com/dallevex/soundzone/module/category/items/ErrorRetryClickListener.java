/*
 * Forwards a refresh-button click to the error delegate's current retry callback, and does nothing
 * while none is set.
 */
package com.dallevex.soundzone.module.category.items;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {
    final ErrorLayoutDelegate delegate;

    ErrorRetryClickListener(ErrorLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (this.delegate.retryCallback != null) {
            this.delegate.retryCallback.onRetry();
        }
    }
}
