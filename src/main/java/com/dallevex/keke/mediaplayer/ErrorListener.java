/*
 * Player error hook: sets state -1, resets the player so a new source can be set, cancels the
 * animator, notifies listeners and logs what and extra.
 */
package com.dallevex.keke.mediaplayer;

import com.dallevex.keke.common.log.Logger;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class ErrorListener implements IMediaPlayer.OnErrorListener {

    final AudioPlayerManager owner;

    ErrorListener(AudioPlayerManager manager) {
        this.owner = manager;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        owner.playState = -1;
        owner.mediaPlayer.reset();
        owner.cancelProgressAnimator();
        owner.notifyError();
        Logger.error("AudioPlayerManager", "onError what:%d, extra:%d", what, extra);
        // Returning true reports the error to the player as handled.
        return true;
    }
}
