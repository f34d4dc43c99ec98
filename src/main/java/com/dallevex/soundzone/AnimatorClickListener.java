/*
 * Starts TestActivity's logging animator when the animator text is tapped; initData attaches this
 * listener.
 */
package com.dallevex.soundzone;

import android.view.View;

class AnimatorClickListener implements View.OnClickListener
{
    final TestActivity activity;

    AnimatorClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startLogAnimator();
    }
}
