package com.dallevex.keke.common.ui.switchview.callback;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.common.R;

/**
 * Loading state; taps on it do not reload.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.comm_loading;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
