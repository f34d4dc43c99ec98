/*
 * Binds each ReportReason to a CheckedTextView row, showing the reason's text with the check mark
 * following its selected flag.
 */
package com.dallevex.soundzone.module.report;

import android.content.Context;
import android.widget.CheckedTextView;

import com.dallevex.keke.common.ui.recyclerview.BaseListAdapter;
import com.dallevex.keke.common.ui.recyclerview.base.ItemViewHolder;
import com.dallevex.soundzone.R;

import java.util.List;

public class ReasonAdapter extends BaseListAdapter<ReportReason> {

    public ReasonAdapter(Context context, int layoutId, List<ReportReason> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, ReportReason item, int position) {
        CheckedTextView reasonCtv = holder.getView(R.id.report_reason_tv);
        // Both branches set the check state because rows are recycled, and a reused view would
        // otherwise keep the previous reason's mark.
        if (item.isSelected()) {
            reasonCtv.setChecked(true);

        } else {
            reasonCtv.setChecked(false);
        }

        reasonCtv.setText(item.getText());
    }
}
