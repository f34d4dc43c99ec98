/*
 * Logs each frame's value while the animator from TestActivity.startLogAnimator runs, casting it
 * to float because that animator is built with ofFloat.
 */
package com.dallevex.soundzone;

import android.animation.ValueAnimator;
import android.util.Log;

class AnimationLogListener implements ValueAnimator.AnimatorUpdateListener
{
    final TestActivity activity;

    AnimationLogListener(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        Log.d("TAG", "cuurent value is " + (float) valueAnimator.getAnimatedValue());
    }
}
