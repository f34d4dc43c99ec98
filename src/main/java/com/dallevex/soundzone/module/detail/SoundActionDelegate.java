/*
 * Passes the share and collect buttons of one row's AudioPlayerView to the adapter's
 * SoundItemListener, using the SoundInfo and position saved when the row was bound. A click is
 * dropped while no listener is set.
 */
package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.mediaplayer.listener.AudioActionListener;
import com.dallevex.soundzone.net.crypto.AesCipher;

class SoundActionDelegate
		implements AudioActionListener
{
	final SoundDetailAdapter adapter;
	final SoundInfo info;
	final int position;
	
	SoundActionDelegate(SoundDetailAdapter adapter, SoundInfo info, int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}
	
	@Override
	public void onShareClick()
	{
		if (adapter.actionListener != null) {
			// The shared link is the download URL decrypted with the sound id, the same value the
			// adapter gives the player.
			adapter.actionListener.onShare(info.getId(), AesCipher.decryptToken(info.getDownloadUrl(),info.getId()), info.getTitle());
		}
	}
	
	@Override
	public void onCollectClick()
	{
		if (adapter.actionListener != null) {
			// Asks for the opposite of the current repin flag: 1 asks for 0, and any other value
			// asks for 1.
			if (info.getRepin() == 1) {
				adapter.actionListener.onCollectToggle(position, 0, info.getId());
			}
			else {
				adapter.actionListener.onCollectToggle(position, 1, info.getId());
			}
		}
	}
	
	@Override
	public void onAudioImageClick()
	{
	
	}
}
