/*
 * URL-less events for the single progress listener; onStopped covers both pause and stop.
 */
package com.dallevex.keke.mediaplayer.listener;

public interface ProgressListener {
    void onPreparing();

    void onProgress(long currentPosition, long duration);

    void onPlaying();

    void onStopped();

    void onCompleted();

    void onError();
}
