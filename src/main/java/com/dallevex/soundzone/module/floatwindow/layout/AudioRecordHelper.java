/*
 * Static entry points for the play-mode recording switch. Starting and stopping both go through
 * RecordRequestActivity, launched with FLAG_ACTIVITY_NEW_TASK so that a non-activity context, such
 * as a floating view's, can start it. The last two methods start or stop AudioRecordManager
 * together with the game notification.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.floatwindow.NotificationHelper;
import com.dallevex.soundzone.module.floatwindow.permission.RecordRequestActivity;
import com.dallevex.soundzone.module.floatwindow.record.AudioRecordManager;
import com.yanzhenjie.permission.checker.StrictChecker;

public class AudioRecordHelper {
    private static final String TAG = "AudioRecordHelper";

    public static void startRecordRequest(Context context) {
        if (context != null) {
            StrictChecker checker = new StrictChecker();
            // Only the tip toast depends on this check; the request activity is launched whether
            // or not RECORD_AUDIO is already granted.
            if (!checker.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                ToastHelper.showResourceDefault(R.string.play_mode_open_request_tip);
            }
            Intent i = new Intent(context, RecordRequestActivity.class);
            i.putExtra("key_perimission", Manifest.permission.RECORD_AUDIO);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    public static void requestStopAudio(@Nullable Context context) {
        if (context != null) {
            Intent i = new Intent(context, RecordRequestActivity.class);
            // The stop_audio flag sets this launch apart from startRecordRequest's, which carries
            // the permission extra instead.
            i.putExtra("stop_audio", true);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    public static void startFloatRecording() {
        // Recording and the notification are started and cancelled in pairs, so keep these two
        // methods symmetric.
        AudioRecordManager.getInstance().startRecord();
        NotificationHelper.showGameNotification();
    }

    public static void stopFloatRecording() {
        AudioRecordManager.getInstance().stopRecord();
        NotificationHelper.cancelNotification();
    }
}
