/*
 * Ties each row's AudioPlayerView listener to the row's time in the window: the listener is
 * attached when the RecyclerView attaches the child and detached when the child leaves.
 */
package com.dallevex.soundzone.module.collect;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.mediaplayer.AudioPlayerView;
import com.dallevex.soundzone.R;

class ChildAttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
    final CollectFragment fragment;

    ChildAttachStateListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        AudioPlayerView audioPlayerView = view.findViewById(R.id.collect_player);
        // Child views without the collect_player view are skipped.
        if (audioPlayerView != null) {
            audioPlayerView.attachListener();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        AudioPlayerView audioPlayerView = view.findViewById(R.id.collect_player);
        if (audioPlayerView != null) {
            audioPlayerView.detachListener();
        }
    }
}
