package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.RecyclerViewHolder;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with one row layout for every item. Subclasses bind rows in convert; a notify with
 * payloads goes to convertWithPayloads, which rebinds the whole row unless overridden.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(RecyclerViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item, position);
            }

            @Override
            public void convert(RecyclerViewHolder holder, T item, int position, List<Object> payloads) {
                convertWithPayloads(holder, item, position, payloads);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    protected void convertWithPayloads(ViewHolder holder, T item, int position, List<Object> payloads) {
        convert(holder, item, position);
    }

    /**
     * Full rebind of the row at this position.
     */
    protected void bindItem(ViewHolder holder, int position) {
        convert(holder, getItem(position), position);
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The live list shown, the same as getDatas().
     */
    public List<T> getData() {
        return getDatas();
    }

    public void clearData() {
        clear();
    }

    /**
     * Appends the items and redraws the whole list.
     */
    public void addData(List<T> datas) {
        addDatas(datas);
    }

    public void addAll(List<T> datas) {
        addDatas(datas);
    }

    /**
     * Appends a page and notifies only the inserted range, so the rows above are not rebound.
     */
    public void appendData(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        int start = mDatas.size();
        mDatas.addAll(datas);
        notifyItemRangeInserted(start, datas.size());
    }
}
