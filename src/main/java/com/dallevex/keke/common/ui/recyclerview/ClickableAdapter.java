package com.dallevex.keke.common.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An adapter that reports row clicks and long clicks.
 */
public interface ClickableAdapter {

    void setOnItemClickListener(ItemClickListener listener);

    interface ItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
