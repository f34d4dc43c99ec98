/*
 * Modal dialog shown while the detect page checks again: it spins the progress image for a fixed
 * time, and when the spin ends AnimationEndListener refreshes the attached detect fragment and
 * closes the dialog. Without setDetectFragment before showing, the dialog closes with no refresh.
 */
package com.dallevex.soundzone.module.floatwindow.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.floatwindow.detect.FloatDetectFragment;
import com.mylhyl.circledialog.BaseCircleDialog;

/**
 * 悬浮检测中的进度动画弹窗，动画结束后刷新检测结果
 */

public class LoadingDialog extends BaseCircleDialog implements View.OnClickListener {
    ImageView progressView;
    /**
     * Set by setDetectFragment and read by AnimationEndListener, which skips the refresh while it
     * is null.
     */
    FloatDetectFragment detectFragment;

    /**
     * The three dialogs in this package use the same setup calls; only the float passed to setWidth
     * differs (0.7 here, 0.9 in the others).
     */
    public static LoadingDialog newInstance() {
        final LoadingDialog dialog = new LoadingDialog();
        dialog.setCanceledBack(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(0.7f);
        dialog.setBackgroundColor(BaseApp.getAppContext().getResources().getColor(R.color.white));
        dialog.setRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0f));
        return dialog;
    }

    public LoadingDialog setDetectFragment(FloatDetectFragment fragment) {
        this.detectFragment = fragment;
        return this;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_detect, parent, false);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is used without a null check, so the layout inflated in createView must contain
        // imgProgress.
        progressView = getView().findViewById(R.id.imgProgress);
        // Two full turns, 0 to 720 degrees, around the image center in 1500 ms, linear and played
        // once: 720 / 1.5 s = 480 degrees per second.
        Animation animation = new RotateAnimation(0, 2 * 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setRepeatCount(0);
        animation.setDuration(1500);
        animation.setInterpolator(new LinearInterpolator());

        progressView.setAnimation(animation);
        // Attached before start, so the end callback that refreshes and dismisses is in place when
        // the spin begins.
        animation.setAnimationListener(new AnimationEndListener(this));
        animation.start();
    }

}
