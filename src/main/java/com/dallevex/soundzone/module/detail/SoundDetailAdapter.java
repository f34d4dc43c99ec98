/*
 * Binds SoundInfo items to item_sound_detail rows, each holding an AudioPlayerView. A full bind
 * sets the collect icon, the decrypted audio URL with title and duration, the owning fragment's
 * playerTag, and a new SoundActionDelegate and SoundPlayCallback for the row, then refreshes the
 * play state. A bind with payloads only redraws the collect icon. SoundActionDelegate reads
 * actionListener at click time.
 */
package com.dallevex.soundzone.module.detail;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.keke.mediaplayer.AudioPlayerView;
import com.dallevex.keke.mediaplayer.bean.CAudioInfo;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.net.crypto.AesCipher;

import java.util.List;

public class SoundDetailAdapter extends CommonAdapter<SoundInfo>
{
    private String playerTag;
    SoundItemListener actionListener;

    public SoundDetailAdapter(Context context, List<SoundInfo> datas, String playerTag)
    {
        super(context, R.layout.item_sound_detail, datas);

        // Every player in this list gets this tag, and SoundDetailFragment.onDestroyView releases
        // players by the same tag.
        this.playerTag = playerTag;
    }

    public void setActionListener(SoundItemListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void convert(ViewHolder holder, SoundInfo soundInfo, int position)
    {
        AudioPlayerView audioView = holder.getView(R.id.player_view);
        if (soundInfo != null) {
			bindCollectState(soundInfo, audioView);
			audioView.setAudioInfo(new CAudioInfo(AesCipher.decryptToken(soundInfo.getDownloadUrl(),soundInfo.getId()), soundInfo.getTitle(), soundInfo.getDuration()));
			audioView.setPlayerTag(playerTag);
			// The delegate keeps the bind-time position, which the collect toggle later hands back
			// to SoundDetailFragment.updateCollectState.
			audioView.setAudioActionDelegate(new SoundActionDelegate(this, soundInfo, position));
			audioView.setOnPlayerViewClick(new SoundPlayCallback(this, soundInfo));

			audioView.updatePlayState();
		}
    }

    @Override
	protected void convertWithPayloads(ViewHolder holder, SoundInfo item, int position, List<Object> payloads)
	{
		// An empty payload list means a full rebind. SoundDetailFragment.updateCollectState sends
		// the payload "1" so that only the collect icon is redrawn.
		if (payloads.isEmpty()) {
			bindItem(holder, position);
		}
		else {
			if (item != null) {
	   			bindCollectState(item, holder.getView(R.id.player_view));
			}
		}
	}
    
	private void bindCollectState(SoundInfo item, AudioPlayerView audioView)
	{
		// Only repin 1 shows as collected; 0 or any other value shows as not collected.
		audioView.setCollectImg(item.getRepin() == 1);
	}
}
