/*
 * Continues playInternal after a download finishes: on success it marks the player prepared,
 * notifies listeners and prepares the downloaded file with the stored delay.
 */
package com.dallevex.keke.mediaplayer;

import com.dallevex.keke.mediaplayer.download.DownloadCallback;

/**
 * delay is passed to prepareSource as the start delay in seconds.
 */
class DownloadPlayCallback implements DownloadCallback{
    final AudioPlayerManager owner;
    final int delay;
    final String url;

    DownloadPlayCallback(AudioPlayerManager owner, int delay, String url) {
        this.owner = owner;
        this.delay = delay;
        this.url = url;
    }


    @Override
    public void onCompleted(String destPath) {
        owner.playState = 2;
        owner.notifyPrepared();
        owner.prepareSource(destPath, delay);
    }

    @Override
    public void onError() {
        // On download failure the original URL goes to the player directly, so it is streamed;
        // playState stays at 1 until preparation succeeds or fails.
        owner.prepareSource(url, delay);
    }
}
