/*
 * Binds an ordinary category row. The background gradient is chosen from the row position, and the
 * cover, title and formatted play count are filled in. The user avatar and nick are shown when a
 * user is present, and a lock icon is shown when the lock value is 1. The host Activity is then
 * found from the item view's context, and an ItemClickListener is attached that carries the bean,
 * holder, lock view and position for use at tap time. Only items whose isCommItem() is true reach
 * this delegate; the other delegates in this package handle the non-common states.
 */
package com.dallevex.soundzone.module.category.items;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.keke.common.ui.glide.GlideHelper;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewDelegate;
import com.dallevex.keke.common.ui.recyclerview.base.RecyclerViewHolder;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.category.CategoryBean;
import com.dallevex.soundzone.util.TextFormatUtil;
import com.dallevex.soundzone.util.color.GradientColorUtil;

import java.util.List;

public class CategoryItemDelegate implements ItemViewDelegate<CategoryBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_category;
    }

    @Override
    public boolean isForViewType(CategoryBean item, int position) {
        return item.isCommItem();
    }

    @Override
    public void convert(RecyclerViewHolder holder, CategoryBean bean, int position) {
        if (bean != null) {
            // The gradient depends only on the position passed in, not on the bean, so rows are
            // coloured by where they sit in the list.
            GradientDrawable bg = GradientColorUtil.getGradientDrawable(position);
            GlideHelper.with(holder.getView(R.id.imgCover)).loadCircle(bean.getCover(), R.drawable.ico_home_def_user);
            ((TextView) holder.getView(R.id.txtItemName)).setText(bean.getTitle());
            ((TextView) holder.getView(R.id.txtPlayCount)).setText(TextFormatUtil.formatCount(bean.getPlayCount()));
            TextView tvUserNick = holder.getView(R.id.txtUserNick);
            ImageView imgUserAvatar = holder.getView(R.id.imgUserAvatar);
            // With no user, the avatar and nick a recycled holder showed before are cleared.
            if (bean.getUser() != null) {
                GlideHelper.with(imgUserAvatar).loadCircle(bean.getUser().getAvatar(), GlideHelper.NO_PLACEHOLDER);
                tvUserNick.setText(bean.getUser().getNick());
            } else {
                GlideHelper.with(imgUserAvatar).loadCircle(null, GlideHelper.NO_PLACEHOLDER);
                tvUserNick.setText("");
            }
            holder.getView(R.id.llItemLayout).setBackground(bg);
            final View viewLock = holder.getView(R.id.imgLock);
            // Only a lock value of exactly 1 shows the icon. Every other value sets GONE
            // explicitly, because a recycled holder may still show the icon from an earlier locked
            // row.
            if (bean.getLock() == 1) {
                viewLock.setVisibility(View.VISIBLE);
            } else {
                viewLock.setVisibility(View.GONE);
            }
            // The view's context may be the Activity itself or a ContextWrapper around it. Only
            // one level of wrapping is unwrapped, and when neither case holds no click listener is
            // attached.
            Context ctx = holder.itemView.getContext();
            final Activity activity;
            if (ctx instanceof Activity) {
                activity = (Activity) holder.itemView.getContext();
            } else if ((holder.itemView.getContext() instanceof ContextWrapper) && (((ContextWrapper) holder.itemView.getContext()).getBaseContext() instanceof Activity)) {
                activity = (Activity) ((ContextWrapper) holder.itemView.getContext()).getBaseContext();
            } else {
                activity = null;
            }
            if (activity != null) {
                // The listener captures this bind's position, which it later uses to pick the
                // detail screen's background colour.
                holder.itemView.setOnClickListener(new ItemClickListener(this, bean, activity, holder, viewLock, position));
            }
        }
    }

    /**
     * Payload-based partial binds are ignored.
     */
    @Override
    public void convert(RecyclerViewHolder holder, CategoryBean item, int position, List<Object> payloads) {
    }
}
