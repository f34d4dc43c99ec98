package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.mediaplayer.listener.PlaybackControlListener;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.net.crypto.AesCipher;

/**
 * Routes one row's player control events to the adapter's SoundItemListener. Pause does nothing.
 */
class PlayerActionDelegate implements PlaybackControlListener {
    final CollectAdapter adapter;
    final CollectInfo info;

    PlayerActionDelegate(CollectAdapter adapter, CollectInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onPlay() {
        // With no listener set, the event is ignored.
        if (adapter.actionListener != null) {
            adapter.actionListener.onShare(info.getId(), AesCipher.decryptToken(info.getDownloadUrl(), info.getId()), info.getTitle());
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemClick(info.getAlbumId());
        }
    }
}
