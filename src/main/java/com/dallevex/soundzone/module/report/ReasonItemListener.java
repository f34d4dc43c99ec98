/*
 * Toggles a report reason when its row is tapped, then refreshes the list and the submit button
 * through the fragment's package-visible reasons and reasonAdapter fields.
 */
package com.dallevex.soundzone.module.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallevex.keke.common.ui.recyclerview.ClickableAdapter;

class ReasonItemListener implements ClickableAdapter.ItemClickListener {
    final ReportFragment fragment;

    ReasonItemListener(ReportFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // reasonAdapter is created in initViews, so taps before that do nothing.
        if (fragment.reasonAdapter != null) {
            // position indexes the fragment's reasons list, which is the same list the adapter
            // holds, so flipping the flag here changes what the next bind shows.
            ReportReason reason = fragment.reasons.get(position);
            if (reason.isSelected()) {
                reason.setSelected(false);
            } else {
                reason.setSelected(true);
            }

            // Rebinds every row so the check marks match the new flags before the button state is
            // recomputed.
            fragment.reasonAdapter.notifyDataSetChanged();
            fragment.updateSubmitEnabled();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Long presses are not consumed.
        return false;
    }
}
