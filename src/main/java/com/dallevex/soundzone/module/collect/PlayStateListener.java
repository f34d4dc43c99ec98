package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.listener.SimplePlayerListener;
import com.dallevex.soundzone.base.Constants;

/**
 * Resumes playback after a stop while the shared state counter allows it.
 */
class PlayStateListener extends SimplePlayerListener {

    final CollectFragment fragment;

    PlayStateListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onStarted() {}

    @Override
    public void onStopped() {
        // Each stop lowers the counter by one, so a value of 3 gives two resumes.
        if (Constants.sCurrentState > 1) {
            AudioPlayerManager.getInstance().resume();
            Constants.sCurrentState--;
        }
    }
}
