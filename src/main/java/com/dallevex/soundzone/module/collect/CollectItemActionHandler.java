/*
 * Handles actions from collect rows. Share logs a click_voiceshare event and opens the share
 * dialog marked as coming from the collect screen. A tap on the audio image logs an event and
 * opens the album's sound detail, and collect toggles do nothing here.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.bean.event.SoundEvent;
import com.dallevex.soundzone.module.detail.SoundItemListener;
import com.dallevex.soundzone.ui.widget.dialog.ShareRecordDialog;
import com.dallevex.soundzone.util.ActivityNavigator;

class CollectItemActionHandler implements SoundItemListener {

    final CollectFragment fragment;

    CollectItemActionHandler(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCollectToggle(int position, int collectFlag, long soundId) {
    }

    @Override
    public void onShare(long soundId, String url, String title) {
        // The event's parameters carry the sound id.
        StatTracker.getInstance(fragment.getActivity()).trackEvent("click_voiceshare", ReportParams.vidParams(soundId));

        new ShareRecordDialog(fragment.getActivity(), SoundEvent.FROM_COLLECT, soundId, url, title).toggle();
    }

    @Override
    public void onItemClick(long albumId) {
        // albumId is passed in from PlayerActionDelegate.
        StatTracker.getInstance(fragment.getActivity()).trackEvent("enter_voicepack", ReportParams.sourceParams(3));

        // Only the album id is passed to the detail screen.
        ActivityNavigator.openSoundDetail(fragment.getActivity(), new SoundPackInfo(albumId));
    }
}
