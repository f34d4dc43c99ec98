package com.dallevex.keke.mediaplayer.listener;

/**
 * Callback for play, pause and stop actions. It carries no URL.
 */
public interface PlaybackControlListener {
    void onPlay();
    void onPause();
    void onStop();
}
