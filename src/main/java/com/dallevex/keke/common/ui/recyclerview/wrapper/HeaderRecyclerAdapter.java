package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;

/**
 * The search screens' name for HeaderAndFooterAdapter.
 */
public class HeaderRecyclerAdapter extends HeaderAndFooterAdapter {
    public HeaderRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
