/*
 * Shows the shared loading layout for non-common items flagged as loading, and starts the frame
 * animation of its progress image. The bound image and its animation are kept in fields so
 * stopAnimation can halt the animation from outside. Each bind overwrites these fields, so only
 * the most recently bound holder's animation is tracked.
 */
package com.dallevex.soundzone.module.category.items;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.RecyclerViewHolder;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.category.CategoryBean;

import java.util.List;

public class LoadingDelegate implements ItemViewDelegate<CategoryBean> {
    ImageView progressView;
    private AnimationDrawable animation;

    public LoadingDelegate(Context context) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.comm_loading;
    }

    @Override
    public boolean isForViewType(CategoryBean item, int position) {
        return !item.isCommItem() && item.isLoading();
    }

    @Override
    public void convert(RecyclerViewHolder holder, CategoryBean item, int position) {
        this.progressView = holder.getView(R.id.loading_progress);
        // This assumes the image's drawable is an AnimationDrawable. If the drawable is null, the
        // animation stays null and nothing is started.
        this.animation = (AnimationDrawable) this.progressView.getDrawable();
        if (this.animation != null && !this.animation.isRunning()) {
            this.animation.start();
        }
    }

    /**
     * Does nothing before the first bind or when the animation is already stopped.
     */
    public void stopAnimation() {
        if (this.animation != null && this.animation.isRunning()) {
            this.animation.stop();
        }
    }

    @Override
    public void convert(RecyclerViewHolder holder, CategoryBean item, int position, List<Object> payloads) {
    }
}
