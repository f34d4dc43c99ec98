/*
 * Keeps SearchViewAnimHelper.animating true while the history show animation runs, and clears it
 * on end or cancel so showHistoryLayout can start another show.
 */
package com.dallevex.soundzone.module.search;

import android.animation.Animator;

class ShowAnimListener implements Animator.AnimatorListener {
    final SearchViewAnimHelper helper;

    ShowAnimListener(SearchViewAnimHelper animHelper) {
        helper = animHelper;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        helper.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        helper.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        helper.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
