/*
 * Runs when asynchronous preparation finishes and starts playback at once, setting state 3 before
 * the progress animator reads position and duration.
 */
package com.dallevex.keke.mediaplayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {

    final AudioPlayerManager owner;

    PreparedListener(AudioPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

        owner.mediaPlayer.start();

        owner.playState = 3;
        owner.startProgressAnimator();
        owner.notifyPlaying();
    }
}
