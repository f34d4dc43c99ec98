package com.dallevex.keke.common.ui.recyclerview.holder;

import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;

/**
 * Holder used by BaseRecyclerAdapter.
 */
public class RecyclerViewHolder extends ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
