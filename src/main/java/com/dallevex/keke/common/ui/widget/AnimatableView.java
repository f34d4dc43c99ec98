/*
 * An ImageView that runs its drawable's animation only while the view is visible and attached to a
 * window. Visibility changes, attaching and detaching all route through setAnimationVisible, which
 * starts or stops the animation. An Animatable drawable is started and stopped directly. Any other
 * drawable is spun by rotating the view itself, and that rotation is reset to 0 to stop it.
 */
package com.dallevex.keke.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

public class AnimatableView extends ImageView {

    /**
     * This private constant has the same value, 0, as View.VISIBLE, so comparisons against
     * framework visibility values still hold.
     */
    private static final int VISIBLE = 0;
    private static final int HIDDEN  = 1;

    public AnimatableView(Context context) {
        super(context);
    }

    public AnimatableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        setAnimationVisible(visibility == VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On attach the animation resumes only if the view is currently VISIBLE, so a view
        // inflated as invisible or gone stays still.
        boolean visible = getVisibility() == VISIBLE;
        setAnimationVisible(visible);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setAnimationVisible(false);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor's visibility changes, so hiding a parent
        // stops the animation too.
        setAnimationVisible(visibility == VISIBLE);
    }

    public void setAnimationVisible(boolean value) {
        if (value) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void startAnimation() {
        Drawable d = getDrawable();
        if (null != d) {
            if (d instanceof Animatable) {
                ((Animatable) d).start();
            } else {
                // A rotation of 36000 degrees over 100000 ms is 100 turns at one turn per second,
                // which acts as an open-ended spin.
                ViewPropertyAnimator viewPropertyAnimator = animate().rotation(36000f);
                viewPropertyAnimator.setDuration(100000);
            }
        }
    }

    public void stopAnimation() {
        Drawable d = getDrawable();
        if (null != d) {
            if (d instanceof Animatable) {
                Animatable anim = (Animatable) d;
                // Only a running animation is stopped.
                if (anim.isRunning()) {
                    anim.stop();
                }
            } else {
                // Rotating to 0 with zero duration replaces any running spin and snaps the view
                // back upright.
                ViewPropertyAnimator viewPropertyAnimator=animate().rotation(0);
                viewPropertyAnimator.setDuration(0);
            }
        }
    }
}
