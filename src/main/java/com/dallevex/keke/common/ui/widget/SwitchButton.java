package com.dallevex.keke.common.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.utils.ScreenUtils;

/**
 * Toggle switch: a rounded track with a round thumb that slides to the right when checked. A tap
 * toggles it (CompoundButton). setChecked animates the thumb, setCheckedImmediately does not.
 * The track colour blends from off to on as the thumb moves. A disabled switch is drawn at half
 * opacity.
 */
public class SwitchButton extends CompoundButton {
    private static final int ANIMATION_MS = 250;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int defaultWidth;
    private final int defaultHeight;
    private final int thumbMargin;
    private int thumbColor = Color.WHITE;
    private final int backOffColor;
    private final int backOnColor;
    /** Thumb position: 0 at the left (off) to 1 at the right (on). */
    private float progress;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultWidth = ScreenUtils.dpToPx(context, 46);
        defaultHeight = ScreenUtils.dpToPx(context, 26);
        thumbMargin = ScreenUtils.dpToPx(context, 2);
        backOffColor = ContextCompat.getColor(context, R.color.kekeui_divider);
        backOnColor = ContextCompat.getColor(context, R.color.kekeui_accent);
        setButtonDrawable(null);
        setBackground(null);
        setClickable(true);
        progress = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Called by the super constructor before the fields exist.
        if (paint == null) {
            return;
        }
        if (changed && isAttachedToWindow() && getVisibility() == VISIBLE) {
            animateTo(checked ? 1f : 0f);
        } else {
            jumpTo(checked ? 1f : 0f);
        }
    }

    public void setCheckedImmediately(boolean checked) {
        super.setChecked(checked);
        jumpTo(checked ? 1f : 0f);
    }

    public void setThumbColorRes(int colorRes) {
        thumbColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void jumpTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        progress = target;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(defaultWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        int alpha = isEnabled() ? 255 : 128;

        int backColor = blend(backOffColor, backOnColor, progress);
        paint.setColor(backColor);
        paint.setAlpha(Color.alpha(backColor) * alpha / 255);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, height / 2, height / 2, paint);

        float thumbRadius = height / 2 - thumbMargin;
        float startX = left + height / 2;
        float endX = right - height / 2;
        paint.setColor(thumbColor);
        paint.setAlpha(Color.alpha(thumbColor) * alpha / 255);
        canvas.drawCircle(startX + (endX - startX) * progress, top + height / 2, thumbRadius, paint);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        return Color.argb(
                Math.round(Color.alpha(from) * inverse + Color.alpha(to) * ratio),
                Math.round(Color.red(from) * inverse + Color.red(to) * ratio),
                Math.round(Color.green(from) * inverse + Color.green(to) * ratio),
                Math.round(Color.blue(from) * inverse + Color.blue(to) * ratio));
    }
}
