/*
 * Shows one of an album's sound lists inside SoundDetailMainFragment's pager: type 0 lists all
 * sounds and any other type lists collected sounds. SoundListPresenter loads pages and reports
 * back through SoundDetailView to replace, append or end the list and to set hasMore, which
 * LoadMoreScrollListener reads. A collect click goes from SoundActionDelegate to
 * SoundItemActionHandler to the presenter and back into updateCollectState, which posts
 * SoundEvent.CollectSound so the other tab can sync. On EventBus, a SoundEvent.AudioLoss plays the
 * pending Constants.sCurrentKey again and installs one AudioActionCallback.
 */
package com.dallevex.soundzone.module.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.EndlessRecyclerOnScrollListener;
import com.dallevex.keke.common.ui.recyclerview.wrapper.HeaderAndFooterAdapter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.LoadingFooter;
import com.dallevex.keke.common.ui.recyclerview.wrapper.RecyclerViewStateUtils;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.util.TimeFormatter;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.BasePresenterFragment;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.bean.category.CategoryBean;
import com.dallevex.soundzone.bean.event.SoundEvent;
import com.dallevex.soundzone.ui.mainscroll.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundDetailFragment
		extends BasePresenterFragment
		implements SoundDetailView, ScrollableHelper.ScrollableContainer

{
	/**
	 * Argument key for the list kind. loadSounds treats 0 as all sounds and any other value as
	 * collected sounds.
	 */
	public final static String TYPE_KEY = "type";

	RecyclerView recyclerView;

	private SoundDetailAdapter adapter;
	private HeaderAndFooterAdapter wrapperAdapter;


	/**
	 * Set by the presenter through setHasMore. LoadMoreScrollListener reads it to choose between
	 * loading the next page and showing the end footer.
	 */
	boolean hasMore;

	private long albumId;
	private int type;
	private String playerTag;
	/**
	 * Held here because AudioPlayerManager keeps listeners weakly; added on the first audio loss.
	 */
	private AudioActionCallback audioCallback;

	@Override
	protected BasePresenter createPresenter()
	{
		return createSoundListPresenter();
	}

	protected SoundListPresenter createSoundListPresenter()
	{
		return new SoundListPresenter(this);
	}

	public static SoundDetailFragment newInstance(long albumId, int type)
	{
		Bundle bundle = new Bundle();
		SoundDetailFragment detailFragment = new SoundDetailFragment();
		bundle.putLong(SoundDetailMainFragment.ALBUM_ID_KEY, albumId);
		bundle.putInt(TYPE_KEY, type);
		detailFragment.setArguments(bundle);
		return detailFragment;
	}

	@Override
	protected void parseArguments(Bundle bundle)
	{
		if (bundle != null) {
			albumId = bundle.getLong(SoundDetailMainFragment.ALBUM_ID_KEY);
			type = bundle.getInt(TYPE_KEY);
		}
		// This EventBus registration is undone in onDestroyView.
		registerEventBus();
		// The tag is built from the class name through TimeFormatter.appendTimestamp and passed to
		// every AudioPlayerView in this list. onDestroyView releases players by the same tag.
		playerTag = TimeFormatter.appendTimestamp(getClass().getName());
	}

	@Override
	protected void initViews()
	{
		recyclerView = findView(R.id.sound_detail_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
		adapter = new SoundDetailAdapter(_mActivity, new ArrayList<>(), playerTag);
		wrapperAdapter = new HeaderAndFooterAdapter(adapter);
		recyclerView.setAdapter(wrapperAdapter);

		recyclerView.addOnScrollListener(scrollListener);
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerAttachListener(this));
		bindSwitchView(recyclerView);
	}

	/**
	 * Created with the instance, so it already exists when initViews adds it to the RecyclerView.
	 */
	private EndlessRecyclerOnScrollListener scrollListener = new LoadMoreScrollListener(this);

	/**
	 * loadType 0 loads the first page and 1 loads the next page. type selects the request kind.
	 */
	void loadSounds(int loadType)
	{
		if (type == 0) {
			((SoundListPresenter) getPresenter()).requestSounds(albumId, loadType);
		}
		else {
			((SoundListPresenter) getPresenter()).requestCollectedSounds(albumId, loadType);
		}
	}

	@Override
	protected void initListeners()
	{
		adapter.setActionListener(new SoundItemActionHandler(this));
		// Asks for the first page once views and the action listener are set. onReload repeats the
		// same request after showing the loading state.
		loadSounds(0);
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_sound_detail;
	}

	@Override
	protected View createLayoutRootView()
	{
		return null;
	}

	@Override
	protected void onFragmentInvisible()
	{
		super.onFragmentInvisible();
	}


	@Override
	public View getRecyclerView()
	{
		return recyclerView;
	}

	@Override
	public void showSoundPack(List<SoundInfo> sounds, CategoryBean category)
	{
		// Moves the footer out of Loading so that LoadMoreScrollListener accepts the next page
		// request.
		RecyclerViewStateUtils.setFooterState(recyclerView, LoadingFooter.State.Normal);
		// Replaces the list instead of appending, so a first-page reload, as onCollect triggers in
		// the collected tab, adds no duplicates.
		adapter.clearData();
		adapter.addData(sounds);
		// Only the all-sounds tab sends header data to the parent, which must be a
		// SoundDetailMainFragment. A category without a user builds the shorter SoundPackInfo,
		// without nick and avatar.
		if (type == 0 && category != null) {
			((SoundDetailMainFragment) getParentFragment()).bindSoundPack(
					category.getUser() == null ? new SoundPackInfo(category.getCover(),
							category.getTitle(),
							category.getPlayCount(), category.getShareUrl())
			: new SoundPackInfo(category.getCover(),
									  category.getTitle(),
									  category.getUser().getNick(),
									  category.getUser().getAvatar(),
									  category.getPlayCount(), category.getShareUrl()));
		}
	}

	@Override
	public void appendSounds(List<SoundInfo> sounds)
	{
		RecyclerViewStateUtils.setFooterState(recyclerView, LoadingFooter.State.Normal);
		adapter.appendData(sounds);
	}

	@Override
	public void showTheEnd()
	{
		RecyclerViewStateUtils.setFooterState(recyclerView, LoadingFooter.State.TheEnd);
	}

	@Override
	public void setHasMore(boolean hasMore)
	{
		this.hasMore = hasMore;
	}

	@Override
	public void updateCollectState(int position, boolean collect, long soundId)
	{
		// Positions at or past the current item count are ignored, and no event is posted for
		// them.
		if (position < adapter.getItemCount()) {
			if (type == 0) {
				SoundInfo sound = adapter.getItem(position);
				if (sound != null) {
					sound.setRepin(collect ? 1 : 0);
				}
				// The "1" payload makes SoundDetailAdapter.convertWithPayloads redraw only the
				// collect icon instead of rebinding the player.
				wrapperAdapter.notifyItemChanged(position, "1");
			}
			else {
				// The collected tab removes the item from its list. If that empties the list,
				// showErrorDefault shows the no_collect message.
				SoundInfo sound = adapter.getItem(position);
				if (sound != null) {
					adapter.getDatas().remove(sound);
					adapter.notifyDataSetChanged();
					if (adapter.getItemCount() == 0) {
						showErrorDefault();
					}
				}
			}
			// The other tab's onCollect reacts only when this type differs from its own.
			EventBus.getDefault().post(new SoundEvent.CollectSound(collect, soundId, type));
		}
	}

	@Override
	public void hideLoading()
	{
		super.hideLoading();
	}

	@Override
	public void showErrorDefault()
	{
		if (type == 0) {
			super.showError(BaseApp.application.getString(R.string.no_sound));
		}
		else {
			super.showError(BaseApp.application.getString(R.string.no_collect));
		}
	}

	@Override
	public void showErrorWithRetryDefault()
	{
		super.showErrorWithRetryDefault();
	}

	@Override
	public void showLoading()
	{
		super.showLoading();
	}

	@Override
	protected void onReload(View reloadView)
	{
		showLoading();
		loadSounds(0);
	}

    @Override
	public void onDestroyView()
	{
		// Removing the row views first detaches them, so RecyclerAttachListener calls
		// detachListener on each player before the view is destroyed.
		if (recyclerView != null && recyclerView.getLayoutManager() != null) {
			recyclerView.getLayoutManager().removeAllViews();
		}
		
		super.onDestroyView();
		unregisterEventBus();
		// The next view adds the callback again on its first audio loss.
		AudioPlayerManager.getInstance().removeListener(audioCallback);
		audioCallback = null;
		// Releases the players registered under this instance's tag.
		AudioPlayerManager.getInstance().releaseForSource(playerTag);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCollect(SoundEvent.CollectSound event)
	{
		if (event != null) {
			// Only events from the other tab count. The collected tab reloads its first page when
			// the full list changes, and the full list marks the matching sound when the collected
			// tab changes. Events with this tab's own type, including its own posts, are ignored.
			if (type == 1 && event.fromType == 0) {
				loadSounds(0);
			}
			else if (type == 0 && event.fromType == 1) {
				updateSoundCollect(event.soundId, event.isCollect);
			}
		}
	}

	private void updateSoundCollect(long soundId, boolean isCollect)
	{
		// Marks only the first sound with this id. The list is redrawn even when no sound matches,
		// and an empty list is left alone.
		List<SoundInfo> sounds = adapter.getDatas();
		if (!CollectionUtils.isEmpty(sounds)) {
			for (SoundInfo sound : sounds) {
				if (sound.getId() == soundId) {
					sound.setRepin(isCollect ? 1 : 0);
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAudioLoss(SoundEvent.AudioLoss event)
	{
		// Acts only when a key is pending and the loss came from the sound screen. The key is
		// cleared after use, so one loss plays it only once.
		if (!TextUtils.isEmpty(Constants.sCurrentKey) && event.fromType == SoundEvent.FROM_SOUND) {
			// One callback is added on the first such event and reused by later ones.
			if (audioCallback == null) {
				audioCallback = new AudioActionCallback(this);
				AudioPlayerManager.getInstance().addListener(audioCallback);
			}
			AudioPlayerManager.getInstance().play(Constants.sCurrentKey);
			Constants.sCurrentKey = null;
		}
	}

}
