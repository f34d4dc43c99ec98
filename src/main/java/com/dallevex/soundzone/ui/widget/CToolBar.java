package com.dallevex.soundzone.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevex.keke.common.app.toolbar.Toolbar;
import com.dallevex.keke.common.app.toolbar.ToolbarDelegate;
import com.dallevex.soundzone.R;

/**
 * Title bar of ToolbarFragment: back on the left, the title in the middle, and an image and a text
 * button on the right. The delegate supplies the initial content and gets the back and image clicks.
 */
public class CToolBar extends RelativeLayout implements Toolbar, View.OnClickListener {

    private TextView backView;
    private TextView titleView;
    private ImageView imgRight;
    private TextView txtRight;
    private ToolbarDelegate delegate;

    public CToolBar(Context context) {
        this(context, null);
    }

    public CToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white);
        LayoutInflater.from(context).inflate(R.layout.view_ctoolbar, this, true);
        backView = findViewById(R.id.ctoolbar_back);
        titleView = findViewById(R.id.ctoolbar_title);
        imgRight = findViewById(R.id.ctoolbar_right_img);
        txtRight = findViewById(R.id.ctoolbar_right_tv);
        backView.setOnClickListener(this);
        imgRight.setOnClickListener(this);
    }

    @Override
    public void setToolbarDelegate(ToolbarDelegate delegate) {
        this.delegate = delegate;
        setLeftVisible(delegate.isBackEnabled());
        if (delegate.getLeftResId() != 0) {
            backView.setCompoundDrawablesWithIntrinsicBounds(delegate.getLeftResId(), 0, 0, 0);
        }
        setTitle(delegate.getTitle());
        setRightResId(delegate.getRightResId());
        // An image slot without an image stays hidden.
        setRightVisible(delegate.isRightVisible() && delegate.getRightResId() != 0);
    }

    @Override
    public void onClick(View v) {
        if (delegate == null) {
            return;
        }
        if (v == backView) {
            delegate.onBack();
        } else {
            delegate.onClick(v);
        }
    }

    @Override
    public ImageView getImgRight() {
        return imgRight;
    }

    @Override
    public TextView getTxtRight() {
        return txtRight;
    }

    @Override
    public void setLeftVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setRightVisible(boolean visible) {
        imgRight.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setRightResId(int resId) {
        if (resId != 0) {
            imgRight.setImageResource(resId);
        }
    }

    @Override
    public void setRightClickListener(OnClickListener listener) {
        imgRight.setOnClickListener(listener);
    }

    @Override
    public void setRightTxtVisible(boolean visible) {
        txtRight.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Setting a text also shows the button.
     */
    @Override
    public void setRightTxt(String txt) {
        txtRight.setText(txt);
        setRightTxtVisible(true);
    }

    @Override
    public void setRightTxtListener(OnClickListener listener) {
        txtRight.setOnClickListener(listener);
    }
}
