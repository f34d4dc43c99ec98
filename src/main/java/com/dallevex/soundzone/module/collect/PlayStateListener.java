package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.soundzone.base.Constants;

/**
 * Resumes playback after it completes while the shared state counter allows it.
 */
class PlayStateListener extends PlaybackCallbackAdapter {

    final CollectFragment fragment;

    PlayStateListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResume(String url) {}

    @Override
    public void onCompleted(String url) {
        // Each completion lowers the counter by one, so a value of 3 gives two resumes.
        if (Constants.sRepeatCount > 1) {
            AudioPlayerManager.getInstance().resume();
            Constants.sRepeatCount--;
        }
    }
}
