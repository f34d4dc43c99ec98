package com.dallevex.soundzone.module.search;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.soundzone.base.Constants;

/**
 * Added when audio resumes after an AudioLoss event.
 */
class PlaybackStateCallback extends PlaybackCallbackAdapter {
    final SearchFragment fragment;

    PlaybackStateCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume(String url) {}

    @Override
    public void onCompleted(String url) {
        // Each completion resumes playback while sRepeatCount is above 1 and lowers it by one.
        // For example, 3 gives two more resumes.
        if (Constants.sRepeatCount > 1) {
            AudioPlayerManager.getInstance().resume();
            Constants.sRepeatCount -= 1;
        }
    }
}
