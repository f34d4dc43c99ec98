/*
 * Passes taps in the header tag strip to onTagSelected, which ignores the tag already selected and
 * switches the list otherwise.
 */
package com.dallevex.soundzone.module.category;

import com.dallevex.soundzone.bean.CategoryTagBean;

class TagSelectListener implements CategoryTagAdapter.OnTagClickListener {
    final CategoryFragment fragment;

    TagSelectListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(int position, CategoryTagBean categoryTagBean) {
        fragment.onTagSelected(position, categoryTagBean);
    }
}
