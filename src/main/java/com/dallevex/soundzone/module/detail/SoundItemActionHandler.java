/*
 * Carries out row actions for SoundDetailFragment. A collect toggle reaches the fragment's
 * SoundListPresenter only when the network is available. A share records a click_voiceshare stat
 * event and opens a ShareRecordDialog with the sound's id, URL and title. Item clicks do nothing.
 */
package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.common.utils.DeviceUtils;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.bean.event.SoundEvent;
import com.dallevex.soundzone.ui.widget.dialog.ShareRecordDialog;

class SoundItemActionHandler
		implements SoundItemListener
{
	final SoundDetailFragment fragment;
	
	SoundItemActionHandler(SoundDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCollectToggle(int position, int collect, long soundId)
	{
		// When offline the request is skipped, so updateCollectState never runs and the icon keeps
		// its state.
		if (DeviceUtils.isNetworkAvailableOrToast(false)) {
			((SoundListPresenter) fragment.getPresenter()).toggleCollect(position, collect, String.valueOf(soundId));
		}
	}
	
	@Override
	public void onShare(long soundId, String url, String title)
	{
		StatTracker.getInstance(fragment.getActivity()).trackEvent("click_voiceshare", ReportParams.vidParams(soundId));

		new ShareRecordDialog(fragment.getActivity(), SoundEvent.FROM_SOUND, soundId, url, title).toggle();
	}

	@Override
	public void onItemClick(long albumId)
	{
	}
	
}
