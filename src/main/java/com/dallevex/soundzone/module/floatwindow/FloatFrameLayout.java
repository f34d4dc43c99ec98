/*
 * Root view of the small floating window. It inflates the float layout, attaches a click listener
 * to the logo image, and lets a TouchInterceptor see each touch before normal dispatch. When the
 * interceptor returns true, the children never see the event; superDispatchTouchEvent lets the
 * manager reach the children without passing through the interceptor again. Configuration changes
 * are forwarded to the manager so it can recompute window positions.
 */
package com.dallevex.soundzone.module.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dallevex.soundzone.R;

public class FloatFrameLayout extends FrameLayout {

    private static final String TAG = "FloatFrameLayout";

    private final FloatWindowManager manager;
    ImageView logoView;

    TouchInterceptor touchInterceptor;

    public FloatFrameLayout(@NonNull Context context, FloatWindowManager manager) {
        super(context);
        this.manager = manager;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_layout, this);
        logoView = findViewById(R.id.imgLogo);
        logoView.setOnClickListener(new LogoClickListener(this));
    }

    public boolean superDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchInterceptor != null) {
            boolean handled = touchInterceptor.interceptTouchEvent(event);
            if (handled) {
                return handled;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The constructor does not check manager, so a null one leaves the change only logged.
        if (manager != null) {
            manager.onConfigurationChanged(newConfig);
        }
        Log.i(TAG, "onConfigurationChanged: ");
    }

    /**
     * Returns this so the call can be chained.
     */
    public FloatFrameLayout setTouchInterceptor(TouchInterceptor touchInterceptor) {
        this.touchInterceptor = touchInterceptor;
        return this;
    }

}
