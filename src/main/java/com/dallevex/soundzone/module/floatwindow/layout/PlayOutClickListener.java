/*
 * Handles a click on one row of a collected-items list. It starts that row's audio through the
 * shared player manager and reports the play, unless the floating player is active and already
 * prepared or preparing.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.FloatPlayerView;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.module.collect.CollectApi;

class PlayOutClickListener implements View.OnClickListener {
    final CollectAdapter adapter;
    final FloatPlayerView playerView;
    final int position;
    final String path;
    final CollectInfo collectInfo;

    PlayOutClickListener(final CollectAdapter adapter, final FloatPlayerView playerView, final int position, final String path, final CollectInfo collectInfo) {
        this.adapter = adapter;
        this.playerView = playerView;
        this.position = position;
        this.path = path;
        this.collectInfo = collectInfo;
    }

    @Override
    public void onClick(View view) {
        // 播放器处于活动且已准备或准备中时忽略点击
        if (!(playerView.isActive() && (playerView.isPrepared() || playerView.isPreparing()))) {
            // The selection listener is optional. When it is set, it hears about the row position
            // before playback is requested.
            if (adapter.itemSelectListener != null) {
                adapter.itemSelectListener.onItemSelected(position);
            }
            // The adapter's source tag is set before restartDelayed, so the tag is already in
            // place when the path is handed over.
            AudioPlayerManager.getInstance().setSourceTag(adapter.sourceTag);
            AudioPlayerManager.getInstance().restartDelayed(path);
            // The report runs only on the branch that requested playback. collectInfo must be
            // non-null here.
            CollectApi.reportVoice(collectInfo.getId(), "playOut");
        }
    }
}
