package com.dallevex.soundzone.module.floatwindow.dialog;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.dallevex.soundzone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionTipDialogTest {

    @Test
    public void openGoesToTheOverlaySettingsAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionTipDialog dialog = PermissionTipDialog.newInstance();
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());

        dialog.getView().findViewById(R.id.txtOpen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatFlags.jumpedToSettings);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isAdded());
    }
}
