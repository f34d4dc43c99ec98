/*
 * Play check for one row: each time it is asked, it reports a "play" of this sound through
 * CollectApi and returns false.
 */
package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.mediaplayer.listener.PlayableChecker;
import com.dallevex.soundzone.module.collect.CollectApi;

class SoundPlayCallback
		implements PlayableChecker
{
	final SoundDetailAdapter adapter;
	final SoundInfo info;
	
	SoundPlayCallback(SoundDetailAdapter adapter, SoundInfo info) {
		this.adapter = adapter;
		this.info = info;
	}
	
	@Override
	public boolean isAvailable()
	{
		CollectApi.reportVoice(info.getId(), "play");
		return false;
	}
}
