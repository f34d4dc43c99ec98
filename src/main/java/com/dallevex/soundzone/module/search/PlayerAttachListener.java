/*
 * Keeps each result row's audio player view in step with the window. When a row is attached, its
 * player view attaches its listener, and when the row is detached, the listener is detached. Rows
 * without an R.id.collect_player view are skipped.
 */
package com.dallevex.soundzone.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.mediaplayer.AudioPlayerView;
import com.dallevex.soundzone.R;

class PlayerAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final SearchFragment fragment;

    PlayerAttachListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        AudioPlayerView playerView = view.findViewById(R.id.collect_player);
        if (playerView != null) playerView.attachListener();
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        AudioPlayerView playerView = view.findViewById(R.id.collect_player);
        if (playerView != null) playerView.detachListener();
    }

}
