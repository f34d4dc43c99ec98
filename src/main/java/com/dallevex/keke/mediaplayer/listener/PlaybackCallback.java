/*
 * Per-URL playback events carrying the manager's current URL; onResume fires on first start and
 * after pause, and onPause also fires for stop.
 */
package com.dallevex.keke.mediaplayer.listener;

public interface PlaybackCallback {
    void onPreparing(String url);
    void onPrepared(String url);
    void onProgress(String url,long currentPosition,long duration);
    void onResume(String url);
    void onPause(String url);
    void onCompleted(String url);
    void onError(String url);
}
