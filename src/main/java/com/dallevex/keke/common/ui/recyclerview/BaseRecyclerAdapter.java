package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.ui.recyclerview.base.RecyclerViewHolder;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout adapter over the list it is given (not a copy). A subclass binds rows by overriding
 * either convert(RecyclerViewHolder, ...) or convert(ViewHolder, ...): the first is called for
 * every bind and by default hands the row to the second.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    protected final int mLayoutId;
    protected List<T> mData;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    protected void convert(RecyclerViewHolder holder, T item, int position) {
        convert((ViewHolder) holder, item, position);
    }

    protected void convert(ViewHolder holder, T item, int position) {
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Shows this list (kept, not copied) and redraws.
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void clear() {
        clearData();
    }

    /**
     * Appends the items (a null list adds nothing) and redraws.
     */
    public void addAll(List<T> data) {
        if (data != null) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
}
