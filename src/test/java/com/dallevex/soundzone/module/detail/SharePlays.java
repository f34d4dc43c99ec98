package com.dallevex.soundzone.module.detail;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.RequestedServices;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shares a row's sound to WeChat once per count (播放N次), lets WeChat take the audio focus for a
 * while, collects garbage while the sound plays and counts how often it played each time.
 */
public final class SharePlays {
    private SharePlays() {
    }

    public static List<Integer> of(View row, int... counts) throws Exception {
        List<String> completions = new ArrayList<>();
        PlaybackCallbackAdapter recorder = new PlaybackCallbackAdapter() {
            @Override public void onCompleted(String url) { completions.add(url); }
        };
        AudioPlayerManager.getInstance().addListener(recorder);
        // One animation frame per looper step: running frames would move the clock the player plays against.
        ShadowChoreographer.setPaused(true);
        AudioManager.OnAudioFocusChangeListener focus = AudioFocusRequestManager.getInstance().focusListener;
        List<Integer> plays = new ArrayList<>();
        for (int count : counts) {
            row.findViewById(R.id.detail_share_img).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(count == 2 ? R.id.count_2 : R.id.count_3).performClick();
            dialog.findViewById(R.id.wx_share_tv).performClick();
            completions.clear();
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            for (int i = 0; i < 500 && !(RequestedServices.start() && AudioPlayerManager.getInstance().isPlaying()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            assertTrue(AudioPlayerManager.getInstance().isPlaying());
            System.gc();
            for (int ms = 0; ms < 8000; ms += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            plays.add(completions.size());
        }
        AudioPlayerManager.getInstance().removeListener(recorder);
        return plays;
    }
}
