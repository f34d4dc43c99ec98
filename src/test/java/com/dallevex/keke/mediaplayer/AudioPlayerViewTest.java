package com.dallevex.keke.mediaplayer;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.mediaplayer.bean.CAudioInfo;
import com.dallevex.keke.mediaplayer.download.AudioDownloadManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;
import com.dallevex.soundzone.RequestedServices;
import com.dallevex.soundzone.net.crypto.AesCipher;
import com.liulishuo.filedownloader.FileDownloader;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A player row against the server stand-in: download with FileDownloader, then play on the player stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AudioPlayerViewTest {
    private final List<String> events = new ArrayList<>();
    private final PlaybackCallbackAdapter recorder = new PlaybackCallbackAdapter() {
        @Override public void onPrepared(String url) { events.add("prepared"); }
        @Override public void onResume(String url) { events.add("playing"); }
        @Override public void onPause(String url) { events.add("paused"); }
        @Override public void onProgress(String url, long position, long duration) { events.add("progress"); }
        @Override public void onCompleted(String url) { events.add("completed"); }
        @Override public void onError(String url) { events.add("error"); }
    };
    private AudioPlayerManager player;
    private String base;

    @Before
    public void setUp() throws Exception {
        // One animation frame per looper step: running frames would move the clock the player plays against.
        ShadowChoreographer.setPaused(true);
        base = "http://127.0.0.1:" + SoundServer.start(0) + "/";
        player = AudioPlayerManager.getInstance();
        player.addListener(recorder);
    }

    @After
    public void tearDown() {
        player.removeListener(recorder);
        player.releaseForSource("");
        FileDownloader.getImpl().unBindService();
        SoundServer.stop();
    }

    @Test
    public void tapDownloadsPlaysPausesAndCompletes() throws Exception {
        JsonObject sound = firstSound();
        String url = AesCipher.decryptToken(sound.get("downloadUrl").getAsString(), sound.get("id").getAsLong());
        int length = sound.get("duration").getAsInt();
        AudioPlayerView view = row(url, length);

        view.performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.detail_loading).getVisibility());
        waitFor("playing");
        assertTrue(new File(AudioDownloadManager.getInstance().getFilePath(url)).isFile());
        assertStatusIcon(view, R.drawable.ic_pause);
        idle(length / 3);
        assertTrue(events.contains("progress"));
        assertTrue(((ProgressBar) view.findViewById(R.id.detail_pb)).getProgress() > 0);

        view.performClick();
        assertEquals(4, player.getPlayState());
        assertStatusIcon(view, R.drawable.ic_play);
        idle(length * 2);
        assertFalse(events.contains("completed"));

        view.performClick();
        assertTrue(player.isPlaying());
        idle(length);
        assertTrue(events.contains("completed"));
        assertTrue(player.isCompleted());
        assertStatusIcon(view, R.drawable.ic_play);
        assertEquals(0, ((ProgressBar) view.findViewById(R.id.detail_pb)).getProgress());
    }

    @Test
    public void missingSoundReachesErrorListenerAndRow() throws Exception {
        AudioPlayerView view = row(base + "files/sound/999999.wav", 1000);

        view.performClick();
        waitFor("error");
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, view.findViewById(R.id.detail_loading).getVisibility());
        assertStatusIcon(view, R.drawable.ic_play);
    }

    @Test
    public void delaySettingHoldsTheStartAndReleaseStopsOnlyItsSource() throws Exception {
        JsonObject sound = firstSound();
        String url = AesCipher.decryptToken(sound.get("downloadUrl").getAsString(), sound.get("id").getAsLong());
        PlayerSettings.setDelayTime(2);

        player.play(url);
        player.setSourceUrl("detail");
        waitFor("prepared");
        idle(1900);
        assertFalse(player.isPlaying());
        idle(200);
        assertTrue(player.isPlaying());

        player.releaseForSource("search");
        assertTrue(player.isPlaying());
        player.releaseForSource("detail");
        assertFalse(player.isPlaying());
        assertEquals(0, player.getPlayState());
    }

    private AudioPlayerView row(String url, int length) {
        AudioPlayerView view = new AudioPlayerView(RuntimeEnvironment.getApplication());
        view.setAudioInfo(new CAudioInfo(url, "sound", length));
        view.attachListener();
        return view;
    }

    private JsonObject firstSound() throws Exception {
        try (Reader in = new InputStreamReader(new URL(base + "api/album/sounds?albumId=1&page=1").openStream(),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonArray("voices").get(0).getAsJsonObject();
        }
    }

    private static void assertStatusIcon(AudioPlayerView view, int drawable) {
        ImageView status = view.findViewById(R.id.detail_status_img);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(drawable, shadowOf(status.getDrawable()).getCreatedFromResId());
        // Play and pause are small pictures with their word drawn in, not XML shapes.
        assertTrue(status.getDrawable() instanceof BitmapDrawable);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The download runs on FileDownloader's own threads; its results reach the main looper in timed batches. */
    private void waitFor(String event) throws Exception {
        for (int i = 0; i < 1000 && !events.contains(event); i++) {
            RequestedServices.start();
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(events.toString(), events.contains(event));
    }

}
