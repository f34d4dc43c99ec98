/*
 * Builds the album detail screen. It sets a gradient background from the passed SoundPackInfo,
 * fills a SoundHeadView header, and creates a ViewPager with two SoundDetailFragment tabs for the
 * same albumId: all sounds (type 0) and collected sounds (type 1). ScrollableLayout scrolls the
 * header against whichever tab is marked current, first here and later by PageChangeListener, and
 * onScroll shows the pack title in the top bar only while the layout is sticky. The all-sounds tab
 * later calls bindSoundPack with loaded data. Destroying the view gives up audio focus through
 * AudioFocusRequestManager.
 */
package com.dallevex.soundzone.module.detail;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.TabPagerAdapter;
import com.dallevex.keke.common.ui.tabindicator.SlidingTabLayout;
import com.dallevex.keke.common.ui.widget.MarqueTextView;
import com.dallevex.keke.common.utils.StatusBarUtils;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.ui.mainscroll.ScrollableHelper;
import com.dallevex.soundzone.ui.mainscroll.ScrollableLayout;
import com.dallevex.soundzone.util.color.GradientColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoundDetailMainFragment
		extends BaseFragment
		implements ScrollableLayout.OnScrollListener
{
	/**
	 * SoundDetailFragment.newInstance uses this key for the tab arguments. This fragment takes
	 * albumId from the SoundPackInfo argument instead.
	 */
	public final static String ALBUM_ID_KEY = "albumId";
	public final static String SOUND_PACK_INFO_KEY = "soundPackInfo";
	
	MarqueTextView titleView;
	private ImageView backgroundView;

	ImageButton backButton;
	ImageButton shareButton;
	ImageButton reportButton;
	
	private RelativeLayout headRoot;
	private SoundHeadView headView;
	ScrollableLayout scrollLayout;

	SoundPackInfo soundPackInfo;
	long albumId;
	
	ViewPager viewPager;
	SlidingTabLayout tabLayout;
	
	TabPagerAdapter pagerAdapter;
	
	private List<Fragment> fragments;
	
	@Override
	protected void parseArguments(Bundle bundle)
	{
		if (bundle != null) {
			// Without a SoundPackInfo argument albumId stays 0, and both tabs are created for
			// album 0.
			soundPackInfo = (SoundPackInfo) bundle.getSerializable(SOUND_PACK_INFO_KEY);
			if (soundPackInfo != null) {
				albumId = soundPackInfo.getAlbumId();
			}
		}
	}

	@Override
	protected void initViews()
	{
		backgroundView = findView(R.id.detail_root_ly);
		headRoot = findView(R.id.detail_head_rl);
		StatusBarUtils.fitStatusBar(_mActivity, headRoot);
		StatusBarUtils.setTranslucent(_mActivity, true);
		titleView = findView(R.id.detail_head_tv);
		backButton = findView(R.id.comm_back_btn);
		reportButton = findView(R.id.detail_report_btn);
		shareButton = findView(R.id.detail_share_btn);
		scrollLayout = findView(R.id.detail_scroll);
		headView = findView(R.id.detail_head);
		tabLayout = findView(R.id.detail_tabs);
		viewPager = findView(R.id.detail_viewpager);

		applyBackground();

		fragments = new ArrayList<>();
		SoundDetailFragment detailFragment = SoundDetailFragment.newInstance(albumId, 0);
		SoundDetailFragment collectFragment = SoundDetailFragment.newInstance(albumId, 1);
		fragments.add(detailFragment);
		fragments.add(collectFragment);

		// Set before the adapter so that the header scroll follows the first tab from the start.
		// PageChangeListener updates it on later page changes.
		scrollLayout.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager(),
										   fragments, tabTitles);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		viewPager.setAdapter(pagerAdapter);

		tabLayout.setViewPager(viewPager);
		updateTabIcons();
	}

	/**
	 * This field initializer runs at construction, before initViews reads it. Its order must match
	 * fragments: all sounds first, then collected.
	 */
	List<String> tabTitles = Arrays.asList(BaseApp.getAppContext().getString(R.string.all),
					BaseApp.getAppContext().getString(R.string.has_collect));
	
	/**
	 * Marks the first tab as selected, with the same icons PageChangeListener sets for position 0.
	 */
	private void updateTabIcons()
	{
		tabLayout.getTitleView(0).setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.tab_all_press, 0, 0, 0);
		tabLayout.getTitleView(1).setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.tab_collect_normal, 0, 0, 0);
	}
	
	private void applyBackground()
	{
		String defaultGradient = GradientColorUtil.defaultGradient;
		// Uses the default gradient only when no SoundPackInfo was passed.
		GradientDrawable bgDrawable = GradientColorUtil.createGradientDrawable(soundPackInfo != null ?
																				   soundPackInfo.getBgColor() :
																				   defaultGradient);
		backgroundView.setBackground(bgDrawable);
	}
	
	@Override
	protected void initListeners()
	{
		// Fills the header from the argument data until the all-sounds tab supplies loaded data
		// through bindSoundPack.
		bindSoundPack(soundPackInfo);
		scrollLayout.setOnScrollListener(this);
		
		backButton.setOnClickListener(new BackClickListener(this));
		reportButton.setOnClickListener(new ReportClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	public void bindSoundPack(SoundPackInfo soundPackInfo)
	{
		this.soundPackInfo = soundPackInfo;
		// Keeps the latest pack so that onScroll shows its title.
		headView.setData(soundPackInfo);
	}
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_sound_detail_main;
	}
	
	@Override
	protected View createLayoutRootView()
	{
		return null;
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// abandonFocus does nothing if focus was never requested, because its audioManager is
		// still unset.
		AudioFocusRequestManager.getInstance().abandonFocus();
	}

	@Override
	public void onScroll(int scroll, int maxScroll)
	{
		// scroll and maxScroll are not used; only the sticky state decides the title.
		if (scrollLayout.isSticky()) {
			titleView.setText(soundPackInfo.getTitle());
		}
		else {
			titleView.setText("");
		}
	}
	
}
