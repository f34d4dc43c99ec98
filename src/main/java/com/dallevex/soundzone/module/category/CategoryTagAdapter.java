/*
 * Binds each category tag to a text view and styles it as selected or normal from its chosen flag.
 * Each bind attaches a TagClickListener that records the choice in the adapter's data and then
 * calls the listener set through setOnTagClickListener.
 */
package com.dallevex.soundzone.module.category;

import android.content.Context;
import android.widget.TextView;

import com.dallevex.keke.common.ui.recyclerview.CommonAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ViewHolder;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.CategoryTagBean;

import java.util.List;

public class CategoryTagAdapter extends CommonAdapter<CategoryTagBean> {


    public CategoryTagAdapter(Context context, List<CategoryTagBean> list) {
        super(context, R.layout.view_tag, list);
    }

    @Override
    protected void convert(ViewHolder holder, CategoryTagBean item, int position) {
        TextView textView = holder.getView(R.id.txtTag);
        textView.setText(item.getName());
        textView.setOnClickListener(new TagClickListener(this, position, item));

        // Both branches set the color and background because recycled views keep the previous
        // tag's style.
        if(getDatas().get(position).isChosed()) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.tag_select_color));
            textView.setBackgroundResource(R.drawable.shape_tag_select);
        } else {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_aa));
            textView.setBackgroundResource(R.drawable.shape_tag_normal);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int position, CategoryTagBean tagBean);
    }

    /**
     * This may be null; TagClickListener checks it before calling.
     */
    OnTagClickListener onTagClickListener;

    public CategoryTagAdapter setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }
}
