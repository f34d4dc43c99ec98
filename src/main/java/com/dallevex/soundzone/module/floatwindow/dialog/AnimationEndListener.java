/*
 * Finishes the detect dialog: when the rotation ends it refreshes the detect fragment, if one was
 * attached, and then dismisses the dialog; start and repeat are ignored.
 */
package com.dallevex.soundzone.module.floatwindow.dialog;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final LoadingDialog dialog;

    AnimationEndListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (dialog.detectFragment != null) {
            dialog.detectFragment.refreshState();
        }
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
