package com.dallevex.keke.common.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dallevex.keke.common.utils.ScreenUtils;

/**
 * One-pixel line under every row but the last of a vertical list, inset from both sides by
 * insetDp (0 gives full-width lines).
 */
public class RecyclerDivider extends LineItemDecoration {
    private final int inset;

    public RecyclerDivider(Context context, int insetDp) {
        super(context, LinearLayoutManager.VERTICAL);
        inset = ScreenUtils.dpToPx(context, insetDp);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        c.clipRect(parent.getPaddingLeft() + inset, 0, parent.getWidth() - parent.getPaddingRight() - inset,
                parent.getHeight());
        super.onDraw(c, parent, state);
        c.restore();
    }
}
