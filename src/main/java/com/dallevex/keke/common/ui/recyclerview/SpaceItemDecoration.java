package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.utils.ScreenUtils;

/**
 * Spacing for a horizontal row of items: edgeDp before the first and after the last item, gapDp
 * between neighbours.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int gap;

    public SpaceItemDecoration(Context context, int edgeDp, int gapDp) {
        edge = ScreenUtils.dpToPx(context, edgeDp);
        gap = ScreenUtils.dpToPx(context, gapDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int left = position == 0 ? edge : gap;
        int right = position == state.getItemCount() - 1 ? edge : 0;
        outRect.set(left, 0, right, 0);
    }
}
