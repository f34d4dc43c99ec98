package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;

/**
 * HeaderAndFooterAdapter whose header and footer view types start at headerTypeBase.
 */
public class HeaderWrapper extends HeaderAndFooterAdapter {
    public HeaderWrapper(RecyclerView.Adapter innerAdapter, int headerTypeBase) {
        super(innerAdapter, headerTypeBase);
    }
}
