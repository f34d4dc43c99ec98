/*
 * Delayed start posted by prepareSource: when run it sets the stored path or URL on the manager's
 * player and starts asynchronous preparation, turning any exception into the error state.
 */
package com.dallevex.keke.mediaplayer;

class PlayDelayTask implements Runnable{

    final AudioPlayerManager owner;
    final String url;

    PlayDelayTask(AudioPlayerManager owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            owner.mediaPlayer.setDataSource(url);
            owner.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            owner.playState = -1;
            owner.notifyError();
        }
    }
}
