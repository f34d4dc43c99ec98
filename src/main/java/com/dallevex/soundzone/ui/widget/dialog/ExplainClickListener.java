/*
 * Click handler for the dialog's help text: while the host activity is still reachable it logs an
 * enter_explain event and opens a help web page from that activity.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.view.View;

import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.util.ActivityNavigator;

class ExplainClickListener implements View.OnClickListener {
    final ShareRecordDialog dialog;

    ExplainClickListener(ShareRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity is held weakly, so both the reference and its referent are checked; when
        // either is null the click does nothing.
        if (dialog.activityRef != null && dialog.activityRef.get() != null) {
            StatTracker.getInstance(dialog.activityRef.get()).trackEvent("enter_explain", ReportParams.typeParams(4));
            ActivityNavigator.openWebPage(dialog.activityRef.get(), "", "https://help.example/raiders/android/list");
        }
    }


}
