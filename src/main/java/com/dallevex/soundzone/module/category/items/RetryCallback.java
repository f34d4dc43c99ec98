/*
 * Retry hook whose default onRetry does nothing; a caller subclasses it to supply the reload.
 */
package com.dallevex.soundzone.module.category.items;

public class RetryCallback {
    public void onRetry() {
    }
}
