/*
 * Links each row's AudioPlayerView to the row's window state in SoundDetailFragment's list. It
 * calls attachListener when a row view is attached and detachListener when it is detached. Rows
 * with no R.id.player_view child are skipped in both cases.
 */
package com.dallevex.soundzone.module.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.mediaplayer.AudioPlayerView;
import com.dallevex.soundzone.R;

class RecyclerAttachListener
		implements RecyclerView.OnChildAttachStateChangeListener
{
	final SoundDetailFragment fragment;
	
	RecyclerAttachListener(SoundDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onChildViewAttachedToWindow(View view)
	{
		AudioPlayerView audioView = view.findViewById(R.id.player_view);
		if (audioView != null) {
			audioView.attachListener();
		}
	}
	
	@Override
	public void onChildViewDetachedFromWindow(View view)
	{
		AudioPlayerView audioView = view.findViewById(R.id.player_view);
		if (audioView != null) {
			audioView.detachListener();
		}
	}
}
