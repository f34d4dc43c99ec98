package com.dallevex.keke.mediaplayer.listener;

/**
 * Callback for clicks on the share, collect and audio image icons. It carries no URL.
 */
public interface AudioActionListener {
    void onShareClick();
    void onCollectClick();
    void onAudioImageClick();
}
