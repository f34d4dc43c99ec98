/*
 * Runnable that reruns MainTabFragment.syncFloatWindow when posted with a delay from the
 * fragment's onResume.
 */
package com.dallevex.soundzone.module.main;

class SyncFloatTask implements Runnable {
    final MainTabFragment fragment;

    SyncFloatTask(final MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.syncFloatWindow();
    }
}
