package com.dallevex.keke.common.ui.switchview.callback;

import com.dallevex.keke.common.R;

/**
 * Error state inside a ScrollView, for targets in pull-to-refresh or nested scrolling parents:
 * scroll_exception_img, scroll_exception_tv and scroll_refresh_tv.
 */
public class ScrollErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.comm_scroll_exception;
    }
}
