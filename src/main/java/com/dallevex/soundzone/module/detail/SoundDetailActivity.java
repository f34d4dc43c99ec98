/*
 * Hosts SoundDetailMainFragment as the root fragment and hands it the launching intent's extras
 * unchanged as its arguments. Activity results and saved state are also passed on to
 * UmengLoginHelper after the base class has handled them.
 */
package com.dallevex.soundzone.module.detail;

import android.content.Intent;
import android.os.Bundle;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;
import com.dallevex.soundzone.module.login.UmengLoginHelper;

public class SoundDetailActivity
		extends BaseFragmentActivity
{
	@Override
	protected boolean isStatusBarTinted()
	{
		// Returning false turns off the base class status bar tint. SoundDetailMainFragment makes
		// the status bar translucent itself.
		return false;
	}
	
	@Override
	protected BaseFragment createRootFragment()
	{
		SoundDetailMainFragment soundDetailFragment = new SoundDetailMainFragment();
		// With no intent or no extras the fragment gets no arguments bundle.
		if (getIntent() != null) {
			Bundle arguments = getIntent().getExtras();
			if (arguments != null) {
				soundDetailFragment.setArguments(arguments);
			}
		}
		return soundDetailFragment;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		UmengLoginHelper.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		UmengLoginHelper.saveInstanceState(this, outState);
	}
}
