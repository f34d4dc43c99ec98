package com.dallevex.keke.common.ui.recyclerview.base;

import android.view.View;

/**
 * Holder handed to the ItemViewDelegates of a MultiItemTypeAdapter, and used by
 * BaseRecyclerAdapter.
 */
public class RecyclerViewHolder extends ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
