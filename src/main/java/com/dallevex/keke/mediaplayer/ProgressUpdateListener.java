/*
 * Bridges animator ticks to the manager: each progress-animator frame calls updateProgress, which
 * sends the player's current position and duration.
 */
package com.dallevex.keke.mediaplayer;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AudioPlayerManager owner;

    ProgressUpdateListener(AudioPlayerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int)animation.getAnimatedValue();
        owner.updateProgress(value);
    }
}
