/*
 * Handles actions on search result rows. Collect toggles go to the presenter, but only while the
 * network is available. Shares log a click_voiceshare event and toggle a ShareRecordDialog tagged
 * FROM_SEARCH. Item clicks log an enter_voicepack event and open the sound pack detail for the
 * album id.
 */
package com.dallevex.soundzone.module.search;

import com.dallevex.keke.common.utils.DeviceUtils;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.bean.event.SoundEvent;
import com.dallevex.soundzone.module.detail.SoundItemListener;
import com.dallevex.soundzone.ui.widget.dialog.ShareRecordDialog;
import com.dallevex.soundzone.util.ActivityNavigator;

class SoundActionListener implements SoundItemListener {
    final SearchFragment fragment;

    SoundActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollectToggle(int position, int collectFlag, long soundId) {
        // With no network, the toggle is dropped without any message; the sound id is passed to
        // the presenter as a String.
        if (DeviceUtils.isNetworkAvailable()) {
            ((SearchPresenter) fragment.getPresenter()).collectSound(position, collectFlag, String.valueOf(soundId));
        }
    }

    @Override
    public void onShare(long soundId, String soundUrl, String soundTitle) {
        // The stat event is logged before the dialog is toggled, so it is recorded on every share
        // click.
        StatTracker.getInstance(fragment.getActivity()).trackEvent("click_voiceshare", ReportParams.vidParams(soundId));
        new ShareRecordDialog(fragment.getActivity(), SoundEvent.FROM_SEARCH, soundId, soundUrl, soundTitle).toggle();
    }

    @Override
    public void onItemClick(long albumId) {
        StatTracker.getInstance(fragment.getSafeActivity()).trackEvent("enter_voicepack", ReportParams.sourceParams(2));
        ActivityNavigator.openSoundDetail(fragment.getActivity(), new SoundPackInfo(albumId));
    }

}
