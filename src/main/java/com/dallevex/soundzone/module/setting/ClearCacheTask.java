/*
 * Background step that clears the fragment's caches and then posts ClearCacheDoneTask to the UI
 * thread, so the success message appears only after clearCache has returned.
 */
package com.dallevex.soundzone.module.setting;

class ClearCacheTask implements Runnable {

    final ClearCacheConfirmListener listener;

    ClearCacheTask(ClearCacheConfirmListener confirmListener) {
        this.listener = confirmListener;
    }

    @Override
    public void run() {
        this.listener.fragment.clearCache();
        this.listener.fragment._mActivity.runOnUiThread(new ClearCacheDoneTask(this));
    }
}
