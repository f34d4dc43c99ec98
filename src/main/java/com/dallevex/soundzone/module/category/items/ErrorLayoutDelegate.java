/*
 * Shows the shared exception layout for a non-common item flagged as an error, and wires its
 * refresh button to a retry callback. The callback is set through setRetryCallback. The click
 * listener reads the field when clicked rather than when bound, so a callback set after binding
 * still takes effect.
 */
package com.dallevex.soundzone.module.category.items;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.RecyclerViewHolder;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.category.CategoryBean;

import java.util.List;

public class ErrorLayoutDelegate implements ItemViewDelegate<CategoryBean> {
    /**
     * Package-private so ErrorRetryClickListener can read it; while it is null, refresh clicks do
     * nothing.
     */
    RetryCallback retryCallback;

    @Override
    public int getLayoutId() {
        return R.layout.comm_exception;
    }

    @Override
    public boolean isForViewType(CategoryBean item, int position) {
        return !item.isCommItem() && item.isErrorLayout();
    }

    @Override
    public void convert(RecyclerViewHolder holder, CategoryBean item, int position) {
        holder.getView(R.id.refresh_tv).setOnClickListener(new ErrorRetryClickListener(this));
    }

    @Override
    public void convert(RecyclerViewHolder holder, CategoryBean item, int position, List<Object> payloads) {
    }

    public ErrorLayoutDelegate setRetryCallback(RetryCallback callback) {
        this.retryCallback = callback;
        // Returns the delegate so setup can be chained.
        return this;
    }
}
