package com.dallevex.keke.mediaplayer;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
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
import java.util.Collections;
import java.util.List;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
        assertFalse(events.contains("completed"));
        assertEquals(-1, player.getPlayState());
        assertEquals(View.GONE, view.findViewById(R.id.detail_loading).getVisibility());
        assertStatusIcon(view, R.drawable.ic_play);
    }

    @Test
    public void delaySettingHoldsTheStartAndReleaseStopsOnlyItsSource() throws Exception {
        JsonObject sound = firstSound();
        String url = AesCipher.decryptToken(sound.get("downloadUrl").getAsString(), sound.get("id").getAsLong());
        PlayerSettings.setDelayTime(2);

        player.play(url);
        player.setSourceTag("detail");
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

    @Test
    public void downloadEndingAfterReleaseLeavesTheRowPlayable() throws Exception {
        String url = url(sound(1));
        new File(AudioDownloadManager.getInstance().getFilePath(url)).delete();
        AudioPlayerView view = row(url, 1000);

        view.performClick();
        player.releaseForSource("");
        waitFor("error");
        view.performClick();
        waitFor("playing");
    }

    @Test
    public void anotherUrlOfflineAfterPauseReportsErrorsAndResumesNothing() throws Exception {
        player.playNow(url(firstSound()));
        waitFor("playing");
        player.pause();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        events.clear();

        player.playNow(base + "files/sound/102.wav");
        player.playNow(base + "files/sound/102.wav");
        assertEquals("[error, error]", events.toString());
        assertEquals(-1, player.getPlayState());
    }

    @Test
    public void anOlderRequestNeverPlaysOverANewerOne() throws Exception {
        JsonObject first = sound(0), second = sound(1), third = sound(2);
        for (JsonObject sound : new JsonObject[] {first, second, third}) {
            new File(AudioDownloadManager.getInstance().getFilePath(url(sound))).delete();
        }
        // Two downloads at once: only the newer one's file plays.
        player.playNow(url(first));
        player.playNow(url(second));
        waitFor("playing");
        downloaded(url(first), url(second));
        assertEquals(1, Collections.frequency(events, "prepared"));
        assertEquals(second.get("duration").getAsLong(), player.getDuration());

        // A download still running when a cached sound is played.
        events.clear();
        new File(AudioDownloadManager.getInstance().getFilePath(url(first))).delete();
        player.playNow(url(first));
        player.playNow(url(second));
        downloaded(url(first));
        assertEquals(1, Collections.frequency(events, "prepared"));
        assertEquals(second.get("duration").getAsLong(), player.getDuration());

        // A delayed start still pending when a sound that must be downloaded is played.
        PlayerSettings.setDelayTime(2);
        player.play(url(first));
        player.play(url(third));
        idle(2100);
        assertNotEquals(first.get("duration").getAsLong(), player.getDuration());
    }

    private AudioPlayerView row(String url, int length) {
        AudioPlayerView view = new AudioPlayerView(RuntimeEnvironment.getApplication());
        view.setAudioInfo(new CAudioInfo(url, "sound", length));
        view.attachListener();
        return view;
    }

    private JsonObject firstSound() throws Exception {
        return sound(0);
    }

    private JsonObject sound(int index) throws Exception {
        try (Reader in = new InputStreamReader(new URL(base + "api/album/sounds?albumId=1&page=1").openStream(),
                StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonArray("voices").get(index).getAsJsonObject();
        }
    }

    private static String url(JsonObject sound) {
        return AesCipher.decryptToken(sound.get("downloadUrl").getAsString(), sound.get("id").getAsLong());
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
            step();
        }
        assertTrue(events.toString(), events.contains(event));
    }

    /** Waits until these downloads have written their files, then lets their results reach the main looper. */
    private static void downloaded(String... urls) throws Exception {
        for (String url : urls) {
            File file = new File(AudioDownloadManager.getInstance().getFilePath(url));
            for (int i = 0; i < 1000 && !file.isFile(); i++) {
                step();
            }
        }
        for (int i = 0; i < 60; i++) {
            step();
        }
    }

    private static void step() throws Exception {
        RequestedServices.start();
        Thread.sleep(10);
        idle(10);
    }

}
