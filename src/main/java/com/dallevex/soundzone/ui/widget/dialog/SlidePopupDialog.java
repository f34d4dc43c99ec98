/*
 * Dialog base that docks at the bottom in portrait and at the right in landscape, using the
 * PopMenu theme unless a theme is given. initWindow sets the gravity and measures the screen once;
 * toggle then applies the show animation and a full-width or full-height window before showing,
 * while show only uses the gravity set at construction. An RxJava CompositeDisposable lets
 * subclasses tie subscriptions to the dialog and drop them in dismissAndDispose.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.soundzone.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 滑动弹出框。
 */
public class SlidePopupDialog extends Dialog {

    private Window window;
    private int screenSize;
    private boolean animationEnabled;
    private int animationStyle;
    private CompositeDisposable disposables;

    public SlidePopupDialog(Context context) {
        super(context, R.style.PopMenu);
        initWindow(context);
    }

    public SlidePopupDialog(Context context, int themeRes) {
        super(context, themeRes);
        initWindow(context);
    }

    /**
     * 初始化window对象。
     * @param context 上下文
     */
    protected void initWindow(Context context) {
        // Runs from the constructors, so an override in a subclass executes before that subclass's
        // own fields are initialised.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setCanceledOnTouchOutside(true);
        setDefaultAnimation();
        window = getWindow();
        // screenSize is the span along the edge the dialog docks to, width in portrait and height
        // in landscape, measured only here and reused by toggle.
        if (AppUtils.isPortrait(getContext())) {
            screenSize = windowManager.getDefaultDisplay().getWidth();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            screenSize = windowManager.getDefaultDisplay().getHeight();
            window.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    private void setDefaultAnimation() {
        animationEnabled = true;
        animationStyle = R.style.DialogShowStyle;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /**
     * Hides when showing; otherwise fills screenSize along the docking edge, wraps the other
     * dimension, sets the animation style and shows.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            final WindowManager.LayoutParams params = window.getAttributes();
            if (AppUtils.isPortrait(getContext())) {
                params.windowAnimations = animationStyle;
                params.width = screenSize;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setGravity(Gravity.BOTTOM);
            } else {
                params.windowAnimations = animationStyle;
                params.height = screenSize;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setGravity(Gravity.RIGHT);
            }
            // super.show calls Dialog.show, so no override of show in this class or a subclass is
            // involved.
            super.show();
        }
    }

    /**
     * 直接显示出来。
     */
    @Override
    public void show() {
        super.show();
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created after clearDisposables.
        if (disposables == null || disposables.isDisposed())
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Disposes first, then calls Dialog.dismiss directly, bypassing any dismiss override in this
     * class's subclasses.
     */
    public void dismissAndDispose() {
        clearDisposables();
        super.dismiss();
    }

}
