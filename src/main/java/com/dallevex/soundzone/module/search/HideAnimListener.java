/*
 * Completes the hide animation of the search history panel by making the panel invisible once it
 * has slid out.
 */
package com.dallevex.soundzone.module.search;

import android.animation.Animator;
import android.view.View;

class HideAnimListener implements Animator.AnimatorListener {
    final SearchViewAnimHelper helper;

    HideAnimListener(SearchViewAnimHelper animHelper) {
        helper = animHelper;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // INVISIBLE keeps the layout's size, so the next show can read its height for the slide
        // distance. This also runs when the animator is cancelled, because Android calls
        // onAnimationEnd after onAnimationCancel.
        helper.historyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
