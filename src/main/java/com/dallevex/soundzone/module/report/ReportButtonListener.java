/*
 * Forwards a tap on the submit button to ReportFragment.submitReport.
 */
package com.dallevex.soundzone.module.report;

import android.view.View;

class ReportButtonListener implements View.OnClickListener {

    final ReportFragment fragment;

    ReportButtonListener(ReportFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitReport();
    }
}
