package com.dallevex.keke.mediaplayer;

import com.dallevex.keke.mediaplayer.download.DownloadCallback;

/**
 * position is passed to prepareSource as the start delay in seconds.
 */
class DownloadPlayCallback implements DownloadCallback{
    final AudioPlayerManager owner;
    final int position;
    final String url;

    DownloadPlayCallback(AudioPlayerManager owner, int position, String url) {
        this.owner = owner;
        this.position = position;
        this.url = url;
    }


    @Override
    public void onCompleted(String destPath) {
        owner.playState = 2;
        owner.notifyPrepared();
        owner.prepareSource(destPath, position);
    }

    @Override
    public void onError() {
        // When the download fails, the remote URL is handed to the player directly.
        owner.prepareSource(url, position);
    }
}
