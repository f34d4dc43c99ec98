/*
 * No-op implementation of every PlaybackCallback method, so a listener can extend it and override
 * only the events it needs; AudioPlayerManager holds such listeners only weakly.
 */
package com.dallevex.keke.mediaplayer.listener;

public class PlaybackCallbackAdapter implements PlaybackCallback{
    @Override
    public void onPreparing(String url) {

    }

    @Override
    public void onPrepared(String url) {

    }

    @Override
    public void onProgress(String url, long currentPosition, long duration) {

    }

    @Override
    public void onResume(String url) {

    }

    @Override
    public void onPause(String url) {

    }

    @Override
    public void onCompleted(String url) {

    }

    @Override
    public void onError(String url) {

    }
}
