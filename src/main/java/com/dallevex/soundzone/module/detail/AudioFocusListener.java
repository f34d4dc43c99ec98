/*
 * Reacts to focus changes for the request made through AudioFocusRequestManager, reading that
 * manager's audioManager, focusListener and fromType fields. A long loss gives focus back through
 * the manager's own listener, and a transient loss posts SoundEvent.AudioLoss with the fromType
 * saved by the last requestFocus call. Gain and duck changes are only logged.
 */
package com.dallevex.soundzone.module.detail;

import android.media.AudioManager;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.soundzone.bean.event.SoundEvent;

import org.greenrobot.eventbus.EventBus;

class AudioFocusListener
		implements AudioManager.OnAudioFocusChangeListener
{
	final AudioFocusRequestManager manager;
	
	AudioFocusListener(AudioFocusRequestManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onAudioFocusChange(int focusChange)
	{
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:      //你已经得到了音频焦点
				Logger.info("AudioFocusRequestManager","AUDIOFOCUS_GAIN");
				break;
			case AudioManager.AUDIOFOCUS_LOSS:       //失去焦点了，失去的时间可能比较长
				Logger.info("AudioFocusRequestManager","AUDIOFOCUS_LOSS");
				// audioManager is set here, because focus changes arrive only after requestFocus
				// has asked the system through it.
				manager.audioManager.abandonAudioFocus(manager.focusListener);
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:  //暂时失去焦点
				// SoundDetailFragment.onAudioLoss acts on this event only when fromType is
				// SoundEvent.FROM_SOUND.
				EventBus.getDefault().post(new SoundEvent.AudioLoss(manager.fromType));
				Logger.info("AudioFocusRequestManager","AUDIOFOCUS_LOSS_TRANSIENT");
				
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:    // 降低音量获取音频焦点
				Logger.info("AudioFocusRequestManager","AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				
				break;
		}
	}
}
