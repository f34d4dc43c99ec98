/*
 * Drives paging for a SoundDetailFragment list when the endless scroll listener reaches the end.
 * While the footer already shows Loading the call is skipped. Otherwise it shows a Loading footer
 * and asks the fragment for the next page, or shows TheEnd when hasMore is false. The fragment's
 * showSoundPack, appendSounds and showTheEnd reset the footer afterwards.
 */
package com.dallevex.soundzone.module.detail;

import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.RecyclerViewStateUtils;
import com.dallevex.soundzone.base.Constants;

class LoadMoreScrollListener
		extends EndlessRecyclerOnScrollListener
{
	final SoundDetailFragment fragment;
	
	LoadMoreScrollListener(SoundDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadNextPage(View view)
	{
		super.onLoadNextPage(view);
		// Blocks a second request while one is running, because the footer stays Loading until the
		// fragment resets it.
		if (RecyclerViewStateUtils.getFooterState(fragment.recyclerView) == LoadingFooter.State.Loading) {
			return;
		}

		if (fragment.hasMore) {
			// loading more
			RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.recyclerView,
					 Constants.DEFAULT_PAGE_SIZE, LoadingFooter.State.Loading, null);
			fragment.loadSounds(1);
		} else {
			// the end
			RecyclerViewStateUtils.setFooterViewState(fragment.getActivity(), fragment.recyclerView,
					 Constants.DEFAULT_PAGE_SIZE, LoadingFooter.State.TheEnd, null);
		}
	}
}
