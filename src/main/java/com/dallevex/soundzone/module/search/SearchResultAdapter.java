/*
 * RecyclerView adapter for search results that binds each SoundInfo into an AudioPlayerView row.
 * Binding wires in three helpers: PlayerLockListener checks the lock on click,
 * HighlightTextFormatter colors the keyword, and SearchPlayerActionListener forwards share,
 * collect and cover clicks to the SoundItemListener the host sets. A partial rebind with payloads
 * only refreshes the collect icon.
 */
package com.dallevex.soundzone.module.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.dallevex.keke.common.ui.recyclerview.BaseListAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewHolder;
import com.dallevex.keke.mediaplayer.AudioPlayerView;
import com.dallevex.keke.mediaplayer.bean.CAudioInfo;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.detail.SoundInfo;
import com.dallevex.soundzone.module.detail.SoundItemListener;
import com.dallevex.soundzone.net.crypto.AesCipher;

import java.util.List;

public class SearchResultAdapter extends BaseListAdapter<SoundInfo> {

    /**
     * Set as the player tag on every player view in this list.
     */
    private String playerTag;

    public SearchResultAdapter(Context context, List<SoundInfo> list, String playerTag) {
        super(context, R.layout.item_search, list);
        this.playerTag = playerTag;
    }

    /**
     * SearchPlayerActionListener reads this on each click, so it can be set or replaced after
     * binding.
     */
    SoundItemListener actionListener;

    public void setActionListener(SoundItemListener soundItemListener) {
        actionListener = soundItemListener;
    }

    /**
     * HighlightTextFormatter reads this each time text is applied.
     */
    String highlightKeyword = "";

    /**
     * Returns the adapter so calls can be chained.
     */
    public SearchResultAdapter setHighlightKeyword(String keyword) {
        highlightKeyword = keyword;
        return this;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, final SoundInfo item,
            final int position) {
        final Activity activity;

        // The player needs an Activity for its dialog. The item view's context is checked
        // directly, then one ContextWrapper level down.
        if (holder.itemView.getContext() instanceof Activity) {
            activity = (Activity) holder.itemView.getContext();
        } else if (holder.itemView.getContext() instanceof ContextWrapper && ((ContextWrapper) holder.itemView.getContext())
                .getBaseContext() instanceof Activity) {
            activity = (Activity) ((ContextWrapper) holder.itemView.getContext()).getBaseContext();
        } else {
            activity = null;
        }

        // Without an Activity, the row is left unbound.
        if (null == activity) return;

        AudioPlayerView playerView = holder.getView(R.id.collect_player);
        if (null != item) {
            updateCollectIcon(item, playerView);
            final SoundInfo.AlbumInfo albumInfo = item.getAlbum();
            playerView.setPlayerTag(playerTag);
            playerView.setOnPlayerViewClick(new PlayerLockListener(this, albumInfo,
                    activity, item));
            // Views are recycled, so the setter is installed once per view. It reads the keyword
            // from the adapter, so it never needs replacing.
            if (!playerView.hasTextSetter()) {
                playerView.setTextSetter(new HighlightTextFormatter(this));
            }
            // With an album, the audio info also carries the album title and a locked flag (lock
            // value 1).
            if (null != albumInfo) {
                // The playback URL comes from AesCipher.decryptToken applied to the download URL
                // and the sound id.
                playerView.setAudioInfo(new CAudioInfo(AesCipher.decryptToken(item.getDownloadUrl(),
                        item.getId()),
                        item.getTitle(),
                        item.getDuration(),
                        albumInfo.getTitle(),
                        albumInfo.getLock() == 1));
            } else {
                playerView.setAudioInfo(new CAudioInfo(AesCipher.decryptToken(item.getDownloadUrl(),
                        item.getId()),
                        item.getTitle(),
                        item.getDuration()));
            }

            // The same item fills both info and targetInfo.
            playerView.setAudioActionDelegate(new SearchPlayerActionListener(this, item, item,
                    position));
            playerView.updatePlayState();
            // Check boxes are cleared and hidden in search results.
            playerView.setCheck(false);
            playerView.setCheckVisible(false);
            // The lock display follows the album: lock 1 shows locked, and a missing album or any
            // other value shows unlocked.
            SoundInfo.AlbumInfo album = item.getAlbum();
            if (album != null) {
                if (album.getLock() == 1) {
                    playerView.setIsLock(true);
                } else {
                    playerView.setIsLock(false);
                }
            } else {
                playerView.setIsLock(false);
            }
        }
    }

    @Override
    protected void bindItemPayloads(ItemViewHolder holder, SoundInfo
    item, int position, List<Object> payloads) {
        super.bindItemPayloads(holder, item, position, payloads);
        // No payloads means a full rebind through bindPosition.
        if (payloads.isEmpty()) {
            bindPosition(holder, position);
        } else if (item != null) {
            // Partial refresh only updates the collect icon
            updateCollectIcon(item, holder.getView(R.id.collect_player));
        }
    }

    private void updateCollectIcon(SoundInfo info, AudioPlayerView playerView) {
        // repin 1 shows the collected icon.
        playerView.setCollectImg(info.getRepin() == 1);
    }


}
