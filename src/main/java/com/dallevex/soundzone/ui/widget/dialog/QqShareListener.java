/*
 * QQ share entry handler: logs a click_voicejump event for the sound, publishes the dialog's count
 * and key and closes it, opens QQ from the dialog's activity, then reports the sound as shared.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.module.collect.CollectApi;

class QqShareListener implements View.OnClickListener {
    final ShareRecordDialog dialog;
    final Context context;

    QqShareListener(ShareRecordDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The second argument 2 separates this entry's events from the WeChat entry, which passes
        // 1.
        StatTracker.getInstance(context).trackEvent("click_voicejump", ReportParams.vidAppIdParams(dialog.soundId, 2));
        // 应用配置
        dialog.applySettingsAndPlay();
        AppUtils.openQQ(dialog.activityRef.get());
        CollectApi.reportVoice(dialog.soundId, "share");
    }
}
