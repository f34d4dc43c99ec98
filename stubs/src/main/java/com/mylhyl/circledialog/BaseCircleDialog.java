// Stand-in for CircleDialog's BaseCircleDialog (com.mylhyl.circledialog 2.x): a support
// DialogFragment whose content comes from createView, shown as a rounded card of the given
// background colour, width (fraction of the screen) and gravity.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseCircleDialog extends DialogFragment {
    private int gravity = Gravity.CENTER;
    private boolean canceledOnTouchOutside = true;
    private boolean canceledBack = true;
    private float width = 0.9f;
    private int backgroundColor = Color.WHITE;
    private int radius = 30;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(getContext(), inflater, container);
        if (view != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(radius);
            ViewCompat.setBackground(view, background);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The back key and a touch outside cancel the dialog only as configured.
        setCancelable(canceledBack);
        dialog.setCanceledOnTouchOutside(canceledBack && canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * width);
            window.setAttributes(params);
        }
    }

    /** Shows the dialog on the activity's support FragmentManager. */
    public BaseCircleDialog show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getName());
        return this;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    /** Whether the back key closes the dialog. */
    public void setCanceledBack(boolean cancel) {
        this.canceledBack = cancel;
    }

    /** Width as a fraction of the screen width, e.g. 0.9f. */
    public void setWidth(float width) {
        this.width = width;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /** Corner radius in px. */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
