/*
 * Row actions SoundDetailAdapter forwards; collectFlag 1 asks to collect, 0 to uncollect.
 */
package com.dallevex.soundzone.module.detail;

public interface SoundItemListener {

	void onCollectToggle(int position, int collectFlag, long soundId);
	
	void onShare(long soundId, String url, String title);
	
	void onItemClick(long albumId);
}
