package com.dallevex.keke.common.ui.switchview.callback;

import android.content.Context;
import android.view.View;

/**
 * A page state (loading, error, ...) that SwitchViewHelper can show in place of its target view.
 * One instance of each subclass is registered with SwitchViewManager; every bound target inflates
 * its own view from the layout. Tapping the state view calls the reload listener unless
 * onReloadEvent handles the tap.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Layout id of the state view.
     */
    protected abstract int onCreateView();

    public int getLayoutId() {
        return onCreateView();
    }

    /**
     * Return true to keep a tap on the state view from reaching the reload listener.
     */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
