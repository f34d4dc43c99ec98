package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout adapter over the list it is given (not a copy). A plain bind goes to bindItem; a
 * notify with payloads goes to bindItemPayloads only. Row clicks reach the ItemClickListener with
 * the holder's adapter position.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> implements ClickableAdapter {
    public Context context;
    protected final int layoutId;
    protected List<T> data;
    private ItemClickListener itemClickListener;

    public BaseListAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    protected abstract void bindItem(ItemViewHolder holder, T item, int position);

    /**
     * Partial bind for a notify with payloads; does nothing unless overridden.
     */
    protected void bindItemPayloads(ItemViewHolder holder, T item, int position, List<Object> payloads) {
    }

    /**
     * Full rebind of the row at this position.
     */
    protected void bindPosition(ItemViewHolder holder, int position) {
        bindItem(holder, getItem(position), position);
    }

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, holder, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                return itemClickListener != null && position != RecyclerView.NO_POSITION
                        && itemClickListener.onItemLongClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindPosition(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindPosition(holder, position);
        } else {
            bindItemPayloads(holder, getItem(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Shows this list (kept, not copied) and redraws.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the items (a null list adds nothing) and redraws.
     */
    public void addData(List<T> items) {
        if (items != null) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(items);
        }
        notifyDataSetChanged();
    }
}
