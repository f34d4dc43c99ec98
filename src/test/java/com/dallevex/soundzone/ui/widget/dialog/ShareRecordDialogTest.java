package com.dallevex.soundzone.ui.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;
import com.dallevex.soundzone.OpenScreens;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.RequestedServices;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.module.detail.SoundDetailActivity;
import com.dallevex.soundzone.net.SoundRepository;
import com.liulishuo.filedownloader.FileDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share dialog of the first sound (101) of album 1's detail screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareRecordDialogTest {
    private static final String WECHAT = "com.tencent.mm";
    private final List<String> events = new ArrayList<>();
    private final PlaybackCallbackAdapter recorder = new PlaybackCallbackAdapter() {
        @Override public void onResume(String url) { events.add("playing"); }
        @Override public void onCompleted(String url) { events.add("completed"); }
    };

    @Before
    public void setUp() throws Exception {
        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
        AudioPlayerManager.getInstance().addListener(recorder);
    }

    @After
    public void tearDown() {
        OpenScreens.closeAll();
        AudioPlayerManager.getInstance().removeListener(recorder);
        AudioPlayerManager.getInstance().releaseForSource("");
        // Let go of the download service started by hand, as a later test's app has not started it.
        FileDownloader.getImpl().unBindService();
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void previewsTwiceThenWechatShareReportsAndPlaysAfterTheChosenDelay() throws Exception {
        installWechat();
        SoundDetailActivity activity = openDetail();
        ShareRecordDialog dialog = shareFirstSound(activity);

        dialog.findViewById(R.id.delay_3).performClick();
        dialog.findViewById(R.id.count_2).performClick();
        assertEquals(3, PlayerSettings.getDelayTime());
        // The preview plays at once, as many times as chosen.
        dialog.findViewById(R.id.share_play_ly).performClick();
        waitUntil(() -> events.contains("playing"));
        waitUntil(() -> Collections.frequency(events, "completed") == 2);

        dialog.findViewById(R.id.wx_share_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(WECHAT, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        waitUntil(() -> shareReported("101"));

        // WeChat takes the audio focus for a while: the sound plays after the chosen 3 s.
        events.clear();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle(2900);
        assertFalse(events.contains("playing"));
        waitUntil(() -> events.contains("playing"));
    }

    @Test
    public void backClosesTheDialogAndItsPreviewIsNotRepeated() throws Exception {
        ShareRecordDialog dialog = shareFirstSound(openDetail());
        dialog.findViewById(R.id.count_2).performClick();
        dialog.findViewById(R.id.share_play_ly).performClick();

        // Closed with back before the first of the two plays ends: that play is not repeated.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        waitUntil(() -> events.contains("completed"));
        assertEquals(Arrays.asList("playing", "completed"), events);
    }

    private static SoundDetailActivity openDetail() {
        return OpenScreens.open(SoundDetailActivity.class,
                new Intent().putExtra("soundPackInfo", new SoundPackInfo(1)));
    }

    private static ShareRecordDialog shareFirstSound(SoundDetailActivity activity) throws Exception {
        waitUntil(() -> activity.findViewById(R.id.sound_detail_rv) != null
                && ((RecyclerView) activity.findViewById(R.id.sound_detail_rv)).getAdapter().getItemCount() == 3);
        RecyclerView list = activity.findViewById(R.id.sound_detail_rv);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.detail_share_img).performClick();
        ShareRecordDialog dialog = (ShareRecordDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void installWechat() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(WECHAT);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = WECHAT;
        info.activityInfo.name = WECHAT + ".ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    private static boolean shareReported(String voiceId) {
        for (Map<String, String> record : SoundServer.records()) {
            if ("report/voice".equals(record.get("call")) && voiceId.equals(record.get("voiceId"))
                    && "share".equals(record.get("action"))) {
                return true;
            }
        }
        return false;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Downloads run on FileDownloader's threads; its service is started by hand, as the system would. */
    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            RequestedServices.start();
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(done.call());
    }
}
