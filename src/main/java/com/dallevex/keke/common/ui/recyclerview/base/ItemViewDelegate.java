package com.dallevex.keke.common.ui.recyclerview.base;

import java.util.List;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it shows, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getLayoutId();

    boolean isForViewType(T item, int position);

    /**
     * Full bind of a row.
     */
    void convert(RecyclerViewHolder holder, T item, int position);

    /**
     * Partial bind, called instead of the full one when the row is notified with payloads.
     */
    void convert(RecyclerViewHolder holder, T item, int position, List<Object> payloads);
}
