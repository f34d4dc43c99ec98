package com.dallevex.soundzone.module.mine;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.browser.BrowserActivity;
import com.dallevex.soundzone.module.collect.CollectActivity;
import com.dallevex.soundzone.module.floatwindow.FloatEvents;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.module.setting.SettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MineHost host;
    private MineFragment mine;
    private int hideEvents;

    @Before
    public void openMineTab() {
        host = Robolectric.buildActivity(MineHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mine = (MineFragment) host.getRootFragment();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onHide(FloatEvents.HideFloatEvent event) {
        hideEvents++;
    }

    @Test
    public void eachRowOpensWhatItNames() {
        mine.collectItem.performClick();
        assertEquals(CollectActivity.class.getName(), nextStarted().getComponent().getClassName());

        mine.publishItem.performClick();
        Intent upload = nextStarted();
        assertEquals(BrowserActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getStringExtra("web_url").endsWith("/app/upload"));

        mine.strategyItem.performClick();
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("/app/raiders/android/list"));

        mine.settingItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getTopFragment() instanceof SettingFragment);
    }

    @Test
    public void turningTheFloatSwitchOffAsksThenHidesTheFloatWindow() {
        EventBus.getDefault().register(this);
        FloatSettings.setFloatOpen(true);
        mine.floatSwitchItem.setSwitch(true);

        mine.floatSwitchItem.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineHost.clickDialogText(host.getString(R.string.sure));

        assertFalse(FloatSettings.isFloatOpen());
        assertFalse(mine.floatSwitchItem.getSwitchButton().isChecked());
        assertEquals(1, hideEvents);
    }

    @Test
    public void delayPickedInThePopupIsThePlayersDelay() {
        mine.delayItem.performClick();
        PopupWindow popup = shadowOf(BaseApp.application).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.ll3).performClick();

        assertEquals(3, PlayerSettings.getDelayTime());
        assertFalse(popup.isShowing());
        assertEquals(host.getString(R.string.float_play_delay_3), mine.delayItem.getTxtSubTitle().getText().toString());
    }

    private Intent nextStarted() {
        return shadowOf(host).getNextStartedActivity();
    }
}
