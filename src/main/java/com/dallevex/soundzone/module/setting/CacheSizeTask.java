/*
 * Background job that measures the settings cache size and, when it is nonzero, posts a
 * CacheSizeUpdater to the UI thread to display it; a zero size leaves the text as it was.
 */
package com.dallevex.soundzone.module.setting;

class CacheSizeTask implements Runnable {


    final SettingFragment fragment;

    CacheSizeTask(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void run() {
        long cacheSize = this.fragment.getCacheSize();
        if(cacheSize != 0) {
            this.fragment._mActivity.runOnUiThread(new CacheSizeUpdater(this, cacheSize));
        }
    }
}
