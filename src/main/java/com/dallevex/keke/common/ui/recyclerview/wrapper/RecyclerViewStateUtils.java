package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Paging footer of a RecyclerView whose adapter is a HeaderAndFooterAdapter: the footer is a
 * LoadingFooter added as the adapter's first footer view the first time a state is set with an
 * Activity.
 */
public class RecyclerViewStateUtils {

    /**
     * State of the footer; Normal when the list has no footer (yet).
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = findFooter(recyclerView);
        return footer == null ? LoadingFooter.State.Normal : footer.getState();
    }

    public static LoadingFooter.State getFooterState(RecyclerView recyclerView) {
        return getFooterViewState(recyclerView);
    }

    /**
     * Changes the state of an existing footer; does nothing when the list has no footer.
     */
    public static void setFooterState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = findFooter(recyclerView);
        if (footer != null) {
            footer.setState(state);
        }
    }

    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener listener) {
        setFooterViewState(activity, recyclerView, pageSize, state, listener, null, -1);
    }

    /**
     * Sets the footer state, adding the footer if needed, and scrolls to it. Nothing happens when
     * the activity is finishing, the adapter is not a HeaderAndFooterAdapter, or the inner adapter
     * has fewer than pageSize rows (a single short page needs no footer). text, when not empty,
     * replaces the state's text; bgColorRes, unless -1, colours the footer; listener, when given,
     * handles taps on the footer.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener listener,
                                          String text, int bgColorRes) {
        if (activity == null || activity.isFinishing() || recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof HeaderAndFooterAdapter)) {
            return;
        }
        HeaderAndFooterAdapter wrapper = (HeaderAndFooterAdapter) adapter;
        if (wrapper.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        LoadingFooter footer = findFooter(recyclerView);
        boolean added = footer == null;
        if (added) {
            footer = new LoadingFooter(activity);
        }
        footer.setState(state, text);
        if (bgColorRes != -1) {
            footer.setBackgroundColor(ContextCompat.getColor(activity, bgColorRes));
        }
        if (listener != null) {
            footer.setOnClickListener(listener);
        }
        if (added) {
            wrapper.addFooterView(footer);
        }
        recyclerView.scrollToPosition(wrapper.getItemCount() - 1);
    }

    private static LoadingFooter findFooter(RecyclerView recyclerView) {
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof HeaderAndFooterAdapter)) {
            return null;
        }
        View footer = ((HeaderAndFooterAdapter) recyclerView.getAdapter()).getFooterView();
        return footer instanceof LoadingFooter ? (LoadingFooter) footer : null;
    }
}
