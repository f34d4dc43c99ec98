/*
 * Marks the clicked tag as the only chosen one in the adapter's data, then forwards the click to
 * the adapter's listener if one is set.
 */
package com.dallevex.soundzone.module.category;

import android.view.View;

import com.dallevex.soundzone.bean.CategoryTagBean;

import java.util.List;

class TagClickListener implements View.OnClickListener {
    final CategoryTagAdapter adapter;
    final int position;
    final CategoryTagBean tag;

    TagClickListener(CategoryTagAdapter adapter, int position, CategoryTagBean tag) {
        this.adapter = adapter;
        this.position = position;
        this.tag = tag;
    }
    @Override
    public void onClick(View v) {
        // Clears every flag and sets the one at the position captured at bind time. The adapter is
        // not notified in this method.
        List<CategoryTagBean> list = adapter.getDatas();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChosed(false);
            if(i == position) {
                list.get(i).setChosed(true);
            }
        }
        if(adapter.onTagClickListener != null) {
            adapter.onTagClickListener.onTagClick(position, tag);
        }
    }
}
