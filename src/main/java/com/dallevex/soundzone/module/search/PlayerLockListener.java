/*
 * Checks, when a search result's player is clicked, whether its album is locked. For a locked
 * album it opens a share dialog built from a random share title and text plus the album's share
 * URL and cover, and UnlockDialogCallback handles the result. Otherwise it reports a play for the
 * sound.
 */
package com.dallevex.soundzone.module.search;

import android.app.Activity;

import com.dallevex.keke.mediaplayer.listener.PlayableChecker;
import com.dallevex.soundzone.module.collect.CollectApi;
import com.dallevex.soundzone.module.detail.SoundInfo;
import com.dallevex.soundzone.ui.widget.DialogController;
import com.dallevex.soundzone.util.color.GlobalConfigUtil;

class PlayerLockListener implements PlayableChecker {
    final SearchResultAdapter adapter;
    final SoundInfo.AlbumInfo album;
    final Activity activity;
    final SoundInfo info;

    PlayerLockListener(SearchResultAdapter resultAdapter, SoundInfo.AlbumInfo albumInfo, Activity hostActivity,
            SoundInfo soundInfo) {
        adapter = resultAdapter;
        album = albumInfo;
        activity = hostActivity;
        info = soundInfo;
    }

    // Locked albums show the share dialog instead of playing
    @Override
    public boolean isAvailable() {
        boolean result;

        // A null album counts as unlocked; lock value 1 is the locked case, matching setIsLock in
        // SearchResultAdapter.
        if (null != album && album.getLock() == 1) {

            DialogController dialogController = new DialogController(activity, GlobalConfigUtil
                    .getRandomShareTitle(), GlobalConfigUtil.getRandomShareText(), album
                    .getShareUrl(), album.getCover(), new UnlockDialogCallback(this));
            dialogController.setCoverUrl(album.getCover());
            // Gives the dialog the album id and the sound so the unlock can be tied to them.
            dialogController.setUnlockInfo(album.getId(), info);
            dialogController.showDialog();
            // Returns true after showing the dialog and false after reporting the play.
            result = true;
        } else {
            CollectApi.reportVoice(info.getId(), "play");
            result = false;
        }
        return result;
    }
}
