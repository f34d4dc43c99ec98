package com.dallevex.keke.common.ui.recyclerview.base;

import android.view.View;

/**
 * Holder used by BaseListAdapter.
 */
public class ItemViewHolder extends ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
