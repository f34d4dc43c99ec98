package com.dallevex.soundzone.module.main;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.dallevex.soundzone.R;
import com.dallevex.soundzone.net.SoundRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soundserver.SoundServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two tabs of the main screen, loaded and switched through the Fragmentation stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest {

    @Before
    public void startServer() throws Exception {
        SoundRepository.setBaseUrl("http://127.0.0.1:" + SoundServer.start(0) + "/");
    }

    @After
    public void stopServer() {
        SoundServer.stop();
        SoundRepository.setBaseUrl(null);
    }

    @Test
    public void bottomTabShowsOneTabAndRecoloursTheStatusBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainTabFragment tabs = (MainTabFragment) main.getRootFragment();
        Fragment home = tabs.fragments[MainTabFragment.TAB_HOME];
        Fragment mine = tabs.fragments[MainTabFragment.TAB_MINE];
        ViewGroup bar = main.findViewById(R.id.bottom_tab);
        int homeColour = ContextCompat.getColor(main, R.color.app_bg);
        int mineColour = ContextCompat.getColor(main, R.color.app_fg);

        // The root fragment is the only back-stack entry; home shows first, mine waits hidden.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
        assertEquals(homeColour, main.getWindow().getStatusBarColor());

        bar.getChildAt(MainTabFragment.TAB_MINE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHidden());
        assertFalse(mine.isHidden());
        assertEquals(mineColour, main.getWindow().getStatusBarColor());

        bar.getChildAt(MainTabFragment.TAB_HOME).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
        assertEquals(homeColour, main.getWindow().getStatusBarColor());
    }
}
