/*
 * Player completion hook: sets the manager's playState to 5, stops the progress animator, then
 * notifies both kinds of listener.
 */
package com.dallevex.keke.mediaplayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class CompletionListener implements IMediaPlayer.OnCompletionListener{

    final AudioPlayerManager owner;

    CompletionListener(AudioPlayerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        owner.playState = 5;
        owner.cancelProgressAnimator();
        owner.notifyCompleted();
    }
}
