package com.dallevex.soundzone.module.main;

import android.os.Looper;

import com.dallevex.soundzone.R;
import com.dallevex.soundzone.net.SoundRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
    }

    @After
    public void stopServer() {
        // Leaves no started activity or EventBus subscriber behind for later tests.
        controller.pause().stop().destroy();
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        String again = main.getString(R.string.press_again_to_exit);
        // Uptime well past the 2 s window, as on a device that has been on for a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A second press 2.1 s later only warns again and restarts the window.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
