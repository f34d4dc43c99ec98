/*
 * A settings-style row that inflates view_comm_item into itself and shows a title, an optional
 * left icon, a trailing arrow and an optional SwitchButton. XML attributes are read into fields
 * before the child views are looked up, and initView then applies those fields once. Later setters
 * and getters act on the child views directly. isArrowShown returns the attribute value read at
 * construction and does not follow later changes to the arrow's visibility.
 */
package com.dallevex.keke.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.R;

public class CommonItemView extends LinearLayout {
    private TextView titleTv;
    private TextView subTitleTv;
    private ImageView arrowImg;
    private ImageView leftImg;
    private SwitchButton switchButton;
    private Drawable leftDrawable;
    private String title;
    /**
     * Defaults to true, so the arrow shows when the row is built without attributes or the
     * attribute is absent.
     */
    private boolean showArrow=true;
    private boolean showSwitch;
    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The other two constructors delegate here, so initView runs exactly once per instance.
        initView(context,attrs);
    }

    public CommonItemView(Context context) {
        this(context,null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void  initView(Context context, AttributeSet attrs) {
        // Passing this as root attaches the layout's children under this LinearLayout. This must
        // come before the findViewById calls.
        inflate(context, R.layout.view_comm_item,this);
        // With null attrs the fields keep their defaults: no icon, a null title, the arrow shown
        // and the switch hidden.
        readAttributes(attrs);
        titleTv=findViewById(R.id.comm_title);
        subTitleTv=findViewById(R.id.txtSubTitle);
        arrowImg=findViewById(R.id.comm_arrow);
        switchButton =findViewById(R.id.comm_switch);
        leftImg = findViewById(R.id.imgCommonItemView);
        switchButton.setVisibility(showSwitch?VISIBLE:GONE);
        titleTv.setText(title);
        arrowImg.setVisibility(showArrow?VISIBLE:GONE);
        if (leftDrawable == null) {
            leftImg.setVisibility(GONE);
        } else {
            leftImg.setVisibility(VISIBLE);
            // The icon is set as the background, not the image source. setLeftDrawable shows or
            // hides the icon the same way.
            leftImg.setBackground(leftDrawable);
        }
    }

    private void readAttributes(AttributeSet attrs){
        if(attrs !=null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommItemView);
            try {
                leftDrawable = a.getDrawable(R.styleable.CommItemView_leftDrawable);
                title = a.getString(R.styleable.CommItemView_setTitle);
                showArrow = a.getBoolean(R.styleable.CommItemView_setShowArrow,true);
                showSwitch = a.getBoolean(R.styleable.CommItemView_isSwitch, false);
            } finally {
                // Recycling happens in finally, so the TypedArray is returned to the pool even if
                // a getter throws.
                a.recycle();
            }
        }
    }

    public void setSwitchListener(final View.OnClickListener listener) {
        switchButton.setOnClickListener(listener);
    }

    public void setText(String text){
        titleTv.setText(text);
    }

    public void setSwitch(boolean value){
        switchButton.setChecked(value);
    }

    public void setSwitchFast(boolean value){
        switchButton.setCheckedImmediately(value);
    }

    public TextView getTitleTv(){
        return titleTv;
    }

    public boolean isSwitchChecked(){
        // A switch that is not shown counts as unchecked even if its checked state is true.
        // isShown requires this view and every ancestor to be visible.
        return switchButton.isShown() && switchButton.isChecked();
    }

    /**
     * A null drawable hides the icon view. A non-null one is shown as the background, matching
     * initView.
     */
    public void setLeftDrawable(Drawable drawable) {
        leftImg.setVisibility(drawable == null ? GONE : VISIBLE);
        leftImg.setBackground(drawable);
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }


    public TextView getTxtSubTitle() {
        return subTitleTv;
    }

    public boolean isArrowShown(){
        return showArrow;
    }

    public ImageView getArrowImg() {
        return arrowImg;
    }
}
