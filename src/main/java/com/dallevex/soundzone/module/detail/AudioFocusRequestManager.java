/*
 * Holds one lazily created, process-wide manager that requests and gives up transient music-stream
 * audio focus for the app context. requestFocus saves the caller's fromType, gets the AudioManager
 * on first use, and returns true only when the system grants focus. AudioFocusListener reads
 * fromType, audioManager and focusListener to handle later focus changes. abandonFocus gives focus
 * back with the same listener and does nothing until a request has set audioManager.
 */
package com.dallevex.soundzone.module.detail;

import android.content.Context;
import android.media.AudioManager;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;

public class AudioFocusRequestManager
{
	private static final String TAG = "AudioFocusRequestManager";
	
	AudioManager audioManager;
	AudioManager.OnAudioFocusChangeListener focusListener;
	int fromType;

	private Context context;

	private AudioFocusRequestManager() {
		focusListener = new AudioFocusListener(this);
		context = BaseApp.getAppContext();
	}
	
	private void initAudioManager()
	{
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public boolean requestFocus(int fromType)
	{
		// Saved before the request, even one that fails, so a focus change reported later carries
		// this caller's type.
		this.fromType = fromType;
		if (audioManager == null) {
			initAudioManager();
		}

		boolean success = false;
		if (audioManager != null) {
			int focusResult = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
			// Any throwable from the system call is printed and counted as a failed request, so
			// the method returns false instead of throwing.
			try {
				focusResult = audioManager.requestAudioFocus(focusListener,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
				focusResult = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
			}
			success = focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
			Logger.info(TAG, "requestFocus: success = " + success);
		}

		return success;
	}

	public void abandonFocus()
	{
		if (audioManager != null && focusListener != null) {
			try {
				audioManager.abandonAudioFocus(focusListener);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}


	/**
	 * INSTANCE is built only when getInstance first touches this nested class, and Java's class
	 * initialization runs that construction once.
	 */
	private static class SingletonHolder {
		public static AudioFocusRequestManager INSTANCE = new AudioFocusRequestManager();
	}

	public static AudioFocusRequestManager getInstance()
	{
		return SingletonHolder.INSTANCE;
	}
}
