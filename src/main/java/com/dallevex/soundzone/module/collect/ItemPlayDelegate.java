/*
 * Decides what a row tap does before playback. In edit mode it toggles the row's check through the
 * check listener and returns true. Otherwise it reports a play for the item and returns false.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.mediaplayer.listener.PlayableChecker;
import com.dallevex.soundzone.bean.CollectInfo;

class ItemPlayDelegate implements PlayableChecker {
    final CollectAdapter adapter;
    final int position;
    final CollectInfo info;

    ItemPlayDelegate(CollectAdapter adapter, int position, CollectInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean isAvailable() {
        if (adapter.editMode) {
            if (adapter.checkListener != null) {
                adapter.checkListener.onItemChecked(position);
            }
            return true;
        } else {
            CollectApi.reportVoice(info.getId(), "play");
            return false;
        }
    }
}
