package com.dallevex.soundzone.module.floatwindow.permission;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.module.floatwindow.record.AudioRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordRequestActivityTest {

    @Test
    public void grantedMicrophoneStartsGameModeWithItsNotificationAndStopEndsBoth() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        Intent start = new Intent(BaseApp.application, RecordRequestActivity.class)
                .putExtra("key_perimission", Manifest.permission.RECORD_AUDIO);
        ActivityController<RecordRequestActivity> controller = Robolectric.buildActivity(RecordRequestActivity.class, start).setup();
        RecordRequestActivity activity = controller.get();
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(BaseApp.application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationManager notifications = (NotificationManager) BaseApp.application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(AudioRecordManager.getInstance().isRecording());
        assertEquals("游戏模式正在运行", shadowOf(notifications).getNotification(-1001).extras.getCharSequence("android.text").toString());
        assertTrue(activity.isFinishing());

        controller.newIntent(new Intent(start).putExtra("stop_audio", true));
        assertFalse(AudioRecordManager.getInstance().isRecording());
        assertEquals(0, shadowOf(notifications).size());
    }
}
