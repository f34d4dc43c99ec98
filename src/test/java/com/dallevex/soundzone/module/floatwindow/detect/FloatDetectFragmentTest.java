package com.dallevex.soundzone.module.floatwindow.detect;

import android.os.Looper;

import com.dallevex.keke.common.ui.widget.CommonItemView;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatDetectFragmentTest {

    @Test
    public void showsThePermissionStateAndTurnsTheSwitchOnOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        FloatDetectActivity activity = Robolectric.buildActivity(FloatDetectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CommonItemView permission = activity.findViewById(R.id.commItemViewFloatPermission);
        assertEquals(activity.getString(R.string.float_goto_open), permission.getTxtSubTitle().getText().toString());
        assertFalse(FloatSettings.isFloatOpen());

        // Granted in the settings, then detected again: the row says so and the switch is on.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.txtReDetect).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(activity.getString(R.string.float_has_open), permission.getTxtSubTitle().getText().toString());
        assertTrue(FloatSettings.isFloatOpen());
    }
}
