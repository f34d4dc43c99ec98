/*
 * Player action delegate for one search result row that forwards share, collect and cover clicks
 * to the adapter's SoundItemListener. Each action does nothing while no listener is set.
 */
package com.dallevex.soundzone.module.search;

import com.dallevex.keke.mediaplayer.listener.AudioActionListener;
import com.dallevex.soundzone.module.detail.SoundInfo;
import com.dallevex.soundzone.net.crypto.AesCipher;

class SearchPlayerActionListener implements AudioActionListener {
    final SearchResultAdapter adapter;
    final SoundInfo info;
    final SoundInfo targetInfo;
    final int position;

    SearchPlayerActionListener(SearchResultAdapter resultAdapter, SoundInfo soundInfo, SoundInfo target, int itemPosition) {
        adapter = resultAdapter;
        info = soundInfo;
        targetInfo = target;
        position = itemPosition;
    }

    @Override
    public void onShareClick() {
        if (adapter.actionListener != null) {
            // decryptToken derives the shared URL from the stored download URL using the sound id,
            // the same call SearchResultAdapter uses for the playback URL.
            adapter.actionListener.onShare(info.getId(), AesCipher.decryptToken(info.getDownloadUrl(), info.getId()), info.getTitle());
        }
    }

    @Override
    public void onCollectClick() {
        if (adapter.actionListener != null) {
            // Requests the opposite of the current state: repin 1, shown as collected, asks for
            // action 0, and any other value asks for action 1.
            if (targetInfo.getRepin() == 1) {
                adapter.actionListener.onCollectToggle(position, 0, targetInfo.getId());
            } else {
                adapter.actionListener.onCollectToggle(position, 1, targetInfo.getId());
            }
        }
    }

    @Override
    public void onAudioImageClick() {
        if (adapter.actionListener != null) {
            // Passes the album id, not the sound id.
            adapter.actionListener.onItemClick(info.getAlbumId());
        }
    }
}
