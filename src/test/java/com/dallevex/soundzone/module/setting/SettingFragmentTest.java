package com.dallevex.soundzone.module.setting;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.TestActivity;
import com.dallevex.soundzone.module.mine.MineHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private MineHost host;

    @Before
    public void openMineTab() {
        host = Robolectric.buildActivity(MineHost.class).setup().get();
        idle();
    }

    @Test
    public void clearingTheCacheBringsItsSizeToZero() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(host.getCacheDir(), "page.bin"))) {
            out.write(new byte[1000]);
        }
        final SettingFragment setting = openSettings();
        final TextView label = setting.clearCacheItem.getTitleTv();
        final String sized = host.getString(R.string.setting_clear_value, "1000B");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return sized.contentEquals(label.getText());
            }
        });
        assertEquals(sized, label.getText().toString());

        setting.clearCacheItem.performClick();
        idle();
        MineHost.clickDialogText(host.getString(R.string.clear));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });

        assertEquals(0, setting.getCacheSize());
        assertEquals(host.getString(R.string.setting_clear), label.getText().toString());
        assertEquals(host.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsThreeLinks() {
        openSettings().findView(R.id.setting_about).performClick();
        idle();
        AboutFragment about = (AboutFragment) host.getTopFragment();

        assertTrue(((TextView) about.findView(R.id.version)).getText().toString().startsWith("V1.0"));
        int[] links = {R.id.dz_tv, R.id.yy_tv, R.id.hy_tv};
        String[] urls = {AboutFragment.serviceUrl, host.getString(R.string.vz_copy_url), host.getString(R.string.yaoguo_url)};
        for (int i = 0; i < links.length; i++) {
            about.findView(links[i]).performClick();
            Intent page = shadowOf(host).getNextStartedActivity();
            assertEquals(urls[i], page.getStringExtra("web_url"));
        }
    }

    @Test
    public void debugRowOpensTheTestScreen() {
        BaseValue.setDebuggable(true);
        openSettings().findView(R.id.txtDebug).performClick();
        Intent test = shadowOf(host).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());

        TestActivity screen = Robolectric.buildActivity(TestActivity.class, test).setup().get();
        while (shadowOf(screen).getNextStartedService() != null) {
            // the float window's own hide request when a screen comes to the front
        }
        screen.findViewById(R.id.rcrlContent).performClick();
        assertTrue(shadowOf(screen).getNextStartedService().getBooleanExtra("isCloseFloat", false));
    }

    @Test
    public void testScreenAsksForTheOverlayOnEachTapUntilItIsAllowed() {
        ShadowSettings.setCanDrawOverlays(false);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        for (int tap = 0; tap < 2; tap++) {
            screen.findViewById(R.id.txtOpenWindow).performClick();
            Intent settings = shadowOf(screen).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings == null ? null : settings.getAction());
        }
        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.txtOpenWindow).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private SettingFragment openSettings() {
        host.findViewById(R.id.commItemView).performClick();
        idle();
        return (SettingFragment) host.getTopFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background task and the main-thread post it makes finish. */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            idle();
        }
    }
}
