/*
 * Acts as a bridge activity for floating-window recording. Each intent it receives either stops
 * floating recording or names one runtime permission to request. Both onCreate and onNewIntent
 * route through handleIntent, so a reused instance also handles each later intent. When request
 * code 1 returns, a strict permission check decides the outcome. If granted, StartRecordTask runs
 * after a delay, starts recording and finishes the activity. If denied, a tip is shown, a
 * PlayModeEvent reporting the mode closed is posted, and the activity finishes.
 */
package com.dallevex.soundzone.module.floatwindow.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.bean.event.PlayModeEvent;
import com.dallevex.soundzone.module.floatwindow.layout.AudioRecordHelper;
import com.yanzhenjie.permission.checker.StrictChecker;

import org.greenrobot.eventbus.EventBus;

public class RecordRequestActivity extends Activity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

    }

    /**
     * A null intent or missing extras returns early without finishing, so the activity stays open.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // getBoolean yields false when "stop_audio" is absent, so such an intent falls through to
        // the permission branch.
        boolean stopAudio = extras.getBoolean("stop_audio");
        if (stopAudio) {
            AudioRecordHelper.stopFloatRecording();
            finish();
        } else {
            String dangerPermission = extras.getString("key_perimission");
            // If the permission extra is null or empty, nothing is requested and finish is never
            // called on this path.
            if (!TextUtils.isEmpty(dangerPermission)) {
                // Request code 1 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{dangerPermission}, 1);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is decided by StrictChecker on the requested permissions, not by reading
        // grantResults.
        StrictChecker permissionChecker = new StrictChecker();
        switch (requestCode) {
            case 1:
                boolean permissionStatus = permissionChecker.hasPermission(this, permissions);
                if (permissionStatus){
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.removeCallbacksAndMessages(null);
                    // Finishing is deferred to StartRecordTask, so the activity stays alive for
                    // DELAY_MS before recording starts.
                    handler.postDelayed(new StartRecordTask(this), Constants.DELAY_MS);
                }else {
                    ToastHelper.showResourceDefault(R.string.play_mode_open_request_tip);
                    EventBus.getDefault().post(new PlayModeEvent(false).setCurOpenStatus(false));
                    finish();
                }
                break;
            default:
                break;
        }

    }

}
