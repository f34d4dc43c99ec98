/*
 * A TextView that paints its text with a linear gradient built from a color-array resource and a
 * direction, both read from XML attributes. The shader is built in onSizeChanged once the view has
 * a non-zero width. It is installed on the text paint only while shaderEnabled is true. That flag
 * starts false, so the gradient appears only after setGradientEnabled(true) is called. The angle
 * attribute is stored, but the gradient end points come from direction alone.
 */
package com.dallevex.keke.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dallevex.keke.common.R;

public class GradientTextView extends AppCompatTextView
{
    private static final String TAG = GradientTextView.class.getSimpleName();
    /**
     * Read from XML but never used by computeGradientPoints.
     */
    private int angle = 0; // angle in degrees
    /**
     * Stays null until the first size change that happens with a color list present.
     */
    Shader gradientShader;
    boolean shaderEnabled;
    private int[] colors;
    private DIRECTION direction;


    public GradientTextView(Context context)
    {
        super(context);
        initAttributes(context,null);
    }

    public GradientTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public GradientTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no color list there is nothing to build. LinearGradient also needs at least two
        // colors in the array.
        if(colors == null)
        {
            return;
        }
        // The shader is rebuilt when the width or height changes and the width is non-zero.
        if((w != oldw || h != oldh) && w != 0)
        {
            // For example, w=200 and h=50 with RIGHT gives points (0,0) to (200,0): the first
            // color sits at the left edge and the last at the right.
            int[] points = computeGradientPoints(w,h);
            gradientShader = new LinearGradient(points[0],points[1],points[2],points[3],colors,null, Shader.TileMode.CLAMP);
            // The shader is kept even while disabled, so that enabling later can install it at
            // once.
            if(shaderEnabled) getPaint().setShader(gradientShader);
        }
    }

    public GradientTextView setGradientEnabled(boolean enabled)
    {
        shaderEnabled = enabled;
        if(!enabled)
        {
            // Clearing the shader brings back the plain text color.
            getPaint().setShader(null);

        }
        else if(gradientShader != null)
        {
            getPaint().setShader(gradientShader);
        }
        // The redraw is posted 30 ms later. The method returns this so calls can be chained.
        postInvalidateDelayed(30);
        return this;
    }

    private int[] computeGradientPoints(int width, int height)
    {
        if(angle < 0 || angle > 360)
        {
            // out-of-range angles are not rejected
        }

        int[] points;
        // With no direction attribute, all points are zero, so the gradient's start and end
        // coincide.
        if (direction == null)
        {
            points = new int[]{0, 0, 0, 0};
        }
        else
        {
            switch (direction)
            {
                case LEFT:
                    // LEFT runs from the right edge toward the left, and TOP from the bottom edge
                    // upward. Each is the reverse of RIGHT or BOTTOM.
                    points = new int[]{width, 0, 0, 0};
                    break;
                case TOP:
                    points = new int[]{0, height, 0, 0};
                    break;
                case RIGHT:
                    points = new int[]{0, 0, width, 0};
                    break;
                case BOTTOM:
                    points = new int[]{0, 0, 0, height};
                    break;
                default:
                    points = new int[]{width, 0, 0, 0};
                    break;
            }
        }

        return points;
    }

    private void initAttributes(Context context, AttributeSet attrs)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        try
        {
            // 0 means the attribute is absent, and colors then stays null.
            int colorResId = a.getResourceId(R.styleable.GradientTextView_gt_color_list, 0);
            if(colorResId != 0){
                colors = getResources().getIntArray(colorResId);
            }

            if(a.hasValue(R.styleable.GradientTextView_gt_gradient_direction))
            {
                int orientation = a.getInt(R.styleable.GradientTextView_gt_gradient_direction, 0);
                // The attribute's integer is used as an ordinal: 0 is LEFT, 1 TOP, 2 RIGHT, 3
                // BOTTOM. An out-of-range value throws inside the try, which leaves direction null
                // and skips reading the angle.
                direction = DIRECTION.values()[orientation];
            }

            if(a.hasValue(R.styleable.GradientTextView_gt_gradient_angle))
            {
                angle = a.getInt(R.styleable.GradientTextView_gt_gradient_angle, 0);
            }
        }
        catch (Exception e)
        {
            // invalid attributes are ignored
        }
        finally
        {
            // Recycled in finally, including after a caught attribute error.
            a.recycle();
        }
    }

    /**
     * Each constant's angle field stores degrees, but computeGradientPoints switches on the
     * constant itself and never reads that field.
     */
    public enum DIRECTION
    {
        LEFT(0),
        TOP(90),
        RIGHT(180),
        BOTTOM(270);
        int angle;
        DIRECTION(int angle){
            this.angle = angle;
        }
    }
}
