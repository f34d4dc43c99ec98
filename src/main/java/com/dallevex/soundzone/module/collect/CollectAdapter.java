/*
 * Binds each CollectInfo to a row's AudioPlayerView and holds the edit-mode flag and the two
 * listeners. convert decrypts the download url with the item id, fills the audio info, tag and
 * delegates, and shows the check box only in edit mode. ItemPlayDelegate and PlayerActionDelegate
 * read editMode, checkListener and actionListener straight from this adapter when a row is used.
 */
package com.dallevex.soundzone.module.collect;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.mediaplayer.AudioPlayerView;
import com.dallevex.keke.mediaplayer.bean.CAudioInfo;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.module.detail.SoundInfo;
import com.dallevex.soundzone.module.detail.SoundItemListener;
import com.dallevex.soundzone.net.crypto.AesCipher;

import java.util.List;

public class CollectAdapter extends CommonAdapter<CollectInfo> {

    /**
     * Package-private so ItemPlayDelegate can read it at the moment a row is tapped.
     */
    boolean editMode = false;

    private String playerTag;
    SoundItemListener actionListener;
    ItemCheckListener checkListener;

    public CollectAdapter(Context context, List<CollectInfo> list, String tag) {
        super(context, R.layout.item_collect, list);
        this.playerTag = tag;
    }

    public void setActionListener(SoundItemListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCheckListener(ItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Rebinds every row so the check boxes appear or vanish together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    protected void convert(ViewHolder holder, CollectInfo item, int position) {
        AudioPlayerView playerView = holder.getView(R.id.collect_player);
        if (item != null) {
            SoundInfo.AlbumInfo album = item.getAlbum();
            // With an album, its title goes into the audio info as a fourth value; without one the
            // three-value form is used.
            if (album != null) {
                playerView.setAudioInfo(new CAudioInfo(AesCipher.decryptToken(item.getDownloadUrl(),
                        item.getId()), item.getTitle(), item.getDuration(), album.getTitle()));
            } else {
                playerView.setAudioInfo(new CAudioInfo(AesCipher.decryptToken(item.getDownloadUrl()
                        , item.getId()), item.getTitle(), item.getDuration()));
            }
            // The tag is the fragment's playerTag, the same key given to releaseForSource when the
            // view is destroyed.
            playerView.setPlayerTag(playerTag);
            // A new delegate on each bind, so a row's events refer to the item it shows now and
            // not to an earlier one.
            playerView.setAudioActionDelegate(new PlayerActionDelegate(this, item));
            playerView.updatePlayState();
            // The position is fixed at bind time; in edit mode ItemPlayDelegate hands it to the
            // check listener.
            playerView.setOnPlayerViewClick(new ItemPlayDelegate(this, position, item));

            // Outside edit mode only the view's check is cleared; the item's own isCheck flag is
            // left as it was.
            if (editMode) {
                playerView.setCheck(item.isCheck());
                playerView.setCheckVisible(true);
            } else {
                playerView.setCheck(false);
                playerView.setCheckVisible(false);
            }
        }
    }
}
