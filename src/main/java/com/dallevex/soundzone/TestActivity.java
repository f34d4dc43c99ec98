/*
 * Provides a test screen whose views pass their taps to small listener classes. These cover a
 * logging animator, overlay permission settings, showing and hiding the floating window, stopping
 * the float service and playing a remote audio file. The listeners call back into the activity
 * through startLogAnimator and postEvent. getLayoutId supplies the layout, and initView looks up
 * the views and binds the second play button. initData attaches the other listeners and uses
 * animatorText, which initView assigns, so initView has to run first.
 */
package com.dallevex.soundzone;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseActivity;

public class TestActivity extends BaseActivity {

    int mode = 2;

    private TextView animatorText;

    private TextView startRecordText;

    private TextView stopRecordText;

    private ImageView playButton1;
    private ImageView playButton2;


    /**
     * Built once when the class loads, from the external storage directory at that moment.
     */
    static public final String AUDIO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/2.mp3";

    @Override
    protected void parseExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        animatorText = findViewById(R.id.txtAnimator);
        playButton1 = findViewById(R.id.play_btn_1);
        playButton2 = findViewById(R.id.play_btn_2);
        startRecordText = findViewById(R.id.txtStartRecord);
        stopRecordText = findViewById(R.id.txtStopRecord);
        bindPlayButton();

    }

    @Override
    protected void initData() {
        animatorText.setOnClickListener(new AnimatorClickListener(this));
        findViewById(R.id.txtRequestPermission).setOnClickListener(new PermissionClickListener(this));
        findViewById(R.id.txtOpenWindow).setOnClickListener(new FloatWindowClickListener(this));
        findViewById(R.id.txtCloseWindow).setOnClickListener(new CloseWindowClickListener(this));
        findViewById(R.id.rcrlContent).setOnClickListener(new StopFloatClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    final void startLogAnimator() {
        // Animates from 0 to 3000 over 3000 ms, so each logged value roughly tracks the elapsed
        // milliseconds.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 3000);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new AnimationLogListener(this));
        valueAnimator.start();
    }

    private void bindPlayButton() {
        playButton2.setOnClickListener(new PlayUrlClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
