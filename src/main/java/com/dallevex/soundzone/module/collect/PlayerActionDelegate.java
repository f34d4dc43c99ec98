/*
 * Made by the adapter for each bound row; it reads actionListener at the time of each event, so a
 * listener set after binding still receives it.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.mediaplayer.listener.AudioActionListener;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.net.crypto.AesCipher;

/**
 * Routes one row's player control events to the adapter's SoundItemListener. Collect does nothing.
 */
class PlayerActionDelegate implements AudioActionListener {
    final CollectAdapter adapter;
    final CollectInfo info;

    PlayerActionDelegate(CollectAdapter adapter, CollectInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onShareClick() {
        if (adapter.actionListener != null) {
            // The share url is the download url decrypted with the item id, the same way convert
            // builds the row's audio info.
            adapter.actionListener.onShare(info.getId(), AesCipher.decryptToken(info.getDownloadUrl(), info.getId()), info.getTitle());
        }
    }

    @Override
    public void onCollectClick() {

    }

    @Override
    public void onAudioImageClick() {
        if (adapter.actionListener != null) {
            // The album id comes from the item itself, not from its album object.
            adapter.actionListener.onItemClick(info.getAlbumId());
        }
    }
}
