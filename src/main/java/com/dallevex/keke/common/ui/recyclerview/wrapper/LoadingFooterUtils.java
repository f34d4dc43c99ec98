package com.dallevex.keke.common.ui.recyclerview.wrapper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The search screens' names for the RecyclerViewStateUtils footer calls.
 */
public class LoadingFooterUtils extends RecyclerViewStateUtils {

    public static void setFooterState(Activity activity, RecyclerView recyclerView, int pageSize,
                                      LoadingFooter.State state, View.OnClickListener listener) {
        setFooterViewState(activity, recyclerView, pageSize, state, listener);
    }

    public static void setFooterState(Activity activity, RecyclerView recyclerView, int pageSize,
                                      LoadingFooter.State state, View.OnClickListener listener,
                                      String text, int bgColorRes) {
        setFooterViewState(activity, recyclerView, pageSize, state, listener, text, bgColorRes);
    }
}
