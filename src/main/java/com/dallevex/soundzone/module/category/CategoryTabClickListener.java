/*
 * Relays a tag click to the category fragment. It first logs a click_tab event with the tag id
 * through StatTracker, then calls onTagSelected with the same position and tag.
 */
package com.dallevex.soundzone.module.category;

import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.bean.CategoryTagBean;

class CategoryTabClickListener implements CategoryTagAdapter.OnTagClickListener {
    final CategoryFragment fragment;

    CategoryTabClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(int position, CategoryTagBean tag) {
        StatTracker.getInstance(fragment.getActivity()).trackEvent("click_tab", ReportParams.tabIdParams(tag.getId()));
        fragment.onTagSelected(position, tag);
    }
}
