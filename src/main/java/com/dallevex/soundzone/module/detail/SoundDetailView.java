/*
 * Callbacks SoundListPresenter uses to drive SoundDetailFragment: replace or append the list, mark
 * its end, record whether more pages exist, and apply a collect toggle.
 */
package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.common.app.base.Lifecycle;
import com.dallevex.soundzone.bean.category.CategoryBean;

import java.util.List;

public interface SoundDetailView extends Lifecycle {
	
	void showSoundPack(List<SoundInfo> sounds, CategoryBean category);
	
	void appendSounds(List<SoundInfo> sounds);

	void showTheEnd();

	void setHasMore(boolean hasMore);

	void updateCollectState(int position, boolean collect, long soundId);

}
