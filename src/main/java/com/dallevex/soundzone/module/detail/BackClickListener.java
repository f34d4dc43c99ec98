package com.dallevex.soundzone.module.detail;

import android.view.View;

/**
 * Sends the back button to the fragment's pressActivityBack.
 */
class BackClickListener
		implements View.OnClickListener
{
	final SoundDetailMainFragment fragment;
	
	BackClickListener(SoundDetailMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		fragment.pressActivityBack();
	}
}
