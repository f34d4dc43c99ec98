/*
 * Recycler adapter for past searches. Each row shows one SearchHistoryBean's text, and clicks on
 * the row or on its close icon are forwarded with that text to one HistoryActionListener. The
 * listener is set through setListener, which returns the adapter for chaining; until it is set,
 * the click classes drop clicks.
 */
package com.dallevex.soundzone.module.search;

import android.content.Context;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.BaseRecyclerAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.RecyclerViewHolder;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.search.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryBean> {
    HistoryActionListener listener;

    public SearchHistoryAdapter(Context context, List<SearchHistoryBean> list) {
        super(context, R.layout.item_search_history, list);
    }

    @Override
    protected void convert(RecyclerViewHolder holder, SearchHistoryBean historyBean, int position) {
        TextView txtSearchContent = holder.getView(R.id.txtSearchContent);
        txtSearchContent.setText(historyBean.getSearchContent());
        // New click listeners are created on each bind, and they read the row's TextView only when
        // clicked, so a recycled row always reports its current text.
        holder.itemView.setOnClickListener(new HistoryItemClickListener(this, txtSearchContent));
        holder.getView(R.id.imgSearchClose).setOnClickListener(new HistoryCloseClickListener(this, txtSearchContent));
    }

    public SearchHistoryAdapter setListener(HistoryActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface HistoryActionListener {
        void onHistorySelected(String content);
        void onHistoryRemoved(String content);
    }
}
