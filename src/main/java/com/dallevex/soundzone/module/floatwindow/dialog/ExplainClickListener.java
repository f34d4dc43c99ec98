/*
 * Link in the permission tip dialog: records enter_explain with type 1, apart from the detect
 * page's type 2, and opens the floating-window help web page with the dialog's captured activity.
 */
package com.dallevex.soundzone.module.floatwindow.dialog;

import android.view.View;

import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.util.ActivityNavigator;

class ExplainClickListener implements View.OnClickListener {
    final PermissionTipDialog dialog;
    ExplainClickListener(PermissionTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        StatTracker.getInstance(dialog.activity).trackEvent("enter_explain",
                ReportParams.typeParams(1));
        ActivityNavigator.openWebPage(dialog.activity, "","https://m.guide.example/app/raiders/android/float/home");
    }
}
