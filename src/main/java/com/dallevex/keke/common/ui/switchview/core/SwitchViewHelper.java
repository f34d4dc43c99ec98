package com.dallevex.keke.common.ui.switchview.core;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dallevex.keke.common.ui.switchview.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * One bound target: the target is moved into a FrameLayout that takes its place (same index and
 * layout params) in its parent, and that frame shows either the target or one state view. State
 * views are inflated once per helper, on first use.
 */
public class SwitchViewHelper {
    private final View target;
    private final FrameLayout container;
    private final Context context;
    private final Map<Class<? extends Callback>, Callback> callbacks;
    private final Map<Class<? extends Callback>, View> stateViews = new HashMap<>();
    private final Callback.OnReloadListener reloadListener;

    SwitchViewHelper(View target, Map<Class<? extends Callback>, Callback> callbacks,
                     Class<? extends Callback> defaultCallback, Callback.OnReloadListener reloadListener) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("the bound view must have a parent");
        }
        this.target = target;
        this.context = target.getContext();
        this.callbacks = callbacks;
        this.reloadListener = reloadListener;
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    /**
     * Shows the state view of this registered class in place of the target.
     */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        final View view = obtainView(callbackClass);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(view);
            }
        });
    }

    /**
     * Shows the target again.
     */
    public void showSuccess() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                show(target);
            }
        });
    }

    /**
     * Lets the converter fill the state view of this class (inflating it if needed); the view
     * keeps what the converter set for later showCallback calls.
     */
    public SwitchViewHelper setCallback(Class<? extends Callback> callbackClass, ViewConverter converter) {
        converter.convert(context, obtainView(callbackClass));
        return this;
    }

    private void show(View view) {
        if (container.getChildCount() == 1 && container.getChildAt(0) == view) {
            return;
        }
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View obtainView(Class<? extends Callback> callbackClass) {
        View view = stateViews.get(callbackClass);
        if (view != null) {
            return view;
        }
        final Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass + " is not registered with SwitchViewManager");
        }
        view = LayoutInflater.from(context).inflate(callback.getLayoutId(), container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!callback.onReloadEvent(context, v) && reloadListener != null) {
                    reloadListener.onReload(v);
                }
            }
        });
        stateViews.put(callbackClass, view);
        return view;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            container.post(action);
        }
    }
}
