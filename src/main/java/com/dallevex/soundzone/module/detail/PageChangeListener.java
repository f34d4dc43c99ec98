/*
 * Keeps the two-tab header of SoundDetailMainFragment in step with its ViewPager. On each page
 * change it swaps the pressed and normal icons on the two tab titles and points the scroll layout
 * at the page now shown.
 */
package com.dallevex.soundzone.module.detail;

import android.support.v4.view.ViewPager;

import com.dallevex.soundzone.R;
import com.dallevex.soundzone.ui.mainscroll.ScrollableHelper;

class PageChangeListener
		extends ViewPager.SimpleOnPageChangeListener
{
	final SoundDetailMainFragment fragment;
	
	PageChangeListener(SoundDetailMainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		if(position == 0) {
			fragment.tabLayout.getTitleView(0).setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tab_all_press, 0, 0, 0);
			fragment.tabLayout.getTitleView(1).setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tab_collect_normal, 0, 0, 0);
		}
		else if(position == 1) {
			fragment.tabLayout.getTitleView(0).setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tab_all_normal, 0, 0, 0);
			fragment.tabLayout.getTitleView(1).setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tab_collect_press, 0, 0, 0);
		}
		
		// Takes the current page's item from the pager adapter and casts it to
		// ScrollableContainer, which SoundDetailFragment implements. Without this the header
		// scroll would keep following the previous tab's list.
		fragment.scrollLayout.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragment.pagerAdapter.
				instantiateItem(fragment.viewPager, fragment.viewPager.getCurrentItem()));
	}
}
