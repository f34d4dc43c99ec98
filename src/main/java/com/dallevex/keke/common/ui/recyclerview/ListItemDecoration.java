package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.utils.ScreenUtils;

/**
 * Leaves spaceDp of space under every row. While the header is hidden, the first row (the
 * header) gets no space, so a collapsed header leaves no gap.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean headerHidden;

    public ListItemDecoration(Context context, int spaceDp) {
        space = ScreenUtils.dpToPx(context, spaceDp);
    }

    public void setHeaderHidden(boolean headerHidden) {
        this.headerHidden = headerHidden;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 && headerHidden) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
