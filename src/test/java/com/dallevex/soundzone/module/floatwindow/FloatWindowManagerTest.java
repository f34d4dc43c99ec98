package com.dallevex.soundzone.module.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.download.AudioDownloadManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.application.BaseApplication;
import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.module.floatwindow.layout.BigFloatLayout;
import com.dallevex.soundzone.module.floatwindow.service.FloatService;
import com.dallevex.soundzone.net.SoundRepository;
import com.dallevex.soundzone.net.crypto.AesCipher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The float ball and panel as the app drives them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    @After
    public void stopServer() {
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void backgroundShowsBallWhosePanelPlaysACollectedSoundAfterTheDelay() throws Exception {
        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
        // Activities of earlier tests in this sandbox may still count as started.
        BaseApplication.sForegroundCount = 0;
        ShadowSettings.setCanDrawOverlays(true);
        FloatSettings.setFloatOpen(true);
        FloatWindowController.getInstance().register();
        WindowManager wm = (WindowManager) BaseApp.application.getSystemService(Context.WINDOW_SERVICE);
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();

        // The app goes to the background: the ball is added to the window manager.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        activity.pause().stop();
        runStartedService(service);
        List<View> views = views(wm);
        assertEquals(1, views.size());
        assertTrue(views.get(0) instanceof FloatFrameLayout);

        // A tap opens the panel. A delay of 3 s is chosen, then the list of collected sounds holds
        // the stand-in's collects.
        tap(views.get(0));
        View panel = views(wm).get(0);
        panel.findViewById(R.id.txtDelayTime).performClick();
        panel.findViewById(R.id.ll3).performClick();
        panel.findViewById(R.id.txtDefList).performClick();
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        for (int i = 0; i < 500 && list.getChildCount() == 0; i++) {
            idle(0);
        }
        List<CollectInfo> collected = await(SoundRepository.getCollectList(1, 1000)).getVoices();
        assertEquals(collected.size(), list.getAdapter().getItemCount());
        assertEquals(collected.get(0).getTitle(),
                ((TextView) list.getChildAt(0).findViewById(R.id.txtFloatItem)).getText().toString());

        // The first sound (downloaded before) is tapped: its countdown runs, then it plays.
        CollectInfo sound = collected.get(0);
        cacheDownload(AesCipher.decryptToken(sound.getDownloadUrl(), sound.getId()));
        final long[] playedAt = {0};
        PlaybackCallbackAdapter probe = new PlaybackCallbackAdapter() {
            @Override
            public void onResume(String url) {
                playedAt[0] = SystemClock.uptimeMillis();
            }
        };
        AudioPlayerManager.getInstance().addListener(probe);
        long tappedAt = SystemClock.uptimeMillis();
        list.getChildAt(0).findViewById(R.id.floatPlayerView).performClick();
        assertEquals("3", ((TextView) panel.findViewById(R.id.txtFloatDelay)).getText().toString());
        idle(2900);
        assertEquals(0, playedAt[0]);
        idle(200);
        assertTrue(playedAt[0] - tappedAt >= 3000);
        AudioPlayerManager.getInstance().removeListener(probe);
        Map<String, String> report = awaitRecord();
        assertEquals("report/voice", report.get("call"));
        assertEquals(String.valueOf(sound.getId()), report.get("voiceId"));

        // An activity of the app comes back: the float window goes away.
        activity.start();
        runStartedService(service);
        assertTrue(views(wm).isEmpty());
    }

    @Test
    public void unregisterBeforeAnyShowLeavesNoWindow() throws Exception {
        // As in a fresh process: no show event has initialised the manager yet.
        for (String name : new String[]{"instance", "windowManager", "smallParams", "bigParams"}) {
            Field field = FloatWindowManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        FloatWindowController.getInstance().register();
        FloatWindowController.getInstance().unregister();
        WindowManager wm = (WindowManager) BaseApp.application.getSystemService(Context.WINDOW_SERVICE);
        assertTrue(views(wm).isEmpty());
    }

    private static List<View> views(WindowManager wm) {
        // Only the float windows: activity windows are left out.
        List<View> views = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (view instanceof FloatFrameLayout || view instanceof BigFloatLayout) {
                views.add(view);
            }
        }
        return views;
    }

    private static void runStartedService(ServiceController<FloatService> service) {
        Intent intent = shadowOf(BaseApp.application).getNextStartedService();
        service.withIntent(intent).startCommand(0, 1);
        idle(0);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(0);
    }

    /** Puts the sound where the player looks for an earlier download. */
    private static void cacheDownload(String url) throws Exception {
        File file = new File(AudioDownloadManager.getInstance().getFilePath(url));
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static <T> T await(Observable<T> call) throws InterruptedException {
        final List<T> result = new ArrayList<>();
        call.subscribe(result::add);
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        return result.get(0);
    }

    private static Map<String, String> awaitRecord() throws InterruptedException {
        for (int i = 0; i < 500 && SoundServer.records().isEmpty(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        return SoundServer.records().get(0);
    }

    private static void idle(long millis) {
        if (millis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        } else {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
