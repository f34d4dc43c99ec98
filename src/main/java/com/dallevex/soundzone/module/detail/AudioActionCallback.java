package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.soundzone.base.Constants;

class AudioActionCallback
		extends PlaybackCallbackAdapter
{
	final SoundDetailFragment fragment;
	
	AudioActionCallback(SoundDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResume(String url)
	{
	
	}
	
	@Override
	public void onCompleted(String url)
	{
		// Resumes once per finish while sRepeatCount is above 1, lowering it each time. From 3 it
		// resumes twice and stops at 1.
		if (Constants.sRepeatCount > 1) {
			AudioPlayerManager.getInstance().resume();
			--Constants.sRepeatCount;
		}
	}
	
}
