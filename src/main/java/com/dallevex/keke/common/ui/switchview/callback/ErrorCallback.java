package com.dallevex.keke.common.ui.switchview.callback;

import com.dallevex.keke.common.R;

/**
 * Full-page error state: exception_img, exception_tv and refresh_tv.
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.comm_exception;
    }
}
