/*
 * WeChat share entry handler: logs a click_voicejump event with the sound id and 1, publishes the
 * dialog's count and key and closes it, opens WeChat from the dialog's activity, then reports the
 * sound as shared.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.content.Context;
import android.view.View;

import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.module.collect.CollectApi;

class WechatShareListener implements View.OnClickListener {
    final ShareRecordDialog dialog;
    final Context context;

    WechatShareListener(ShareRecordDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        StatTracker.getInstance(context).trackEvent("click_voicejump", ReportParams.vidAppIdParams(dialog.soundId, 1));
        // 应用配置
        dialog.applySettingsAndPlay();
        AppUtils.openWeChat(dialog.activityRef.get());
        CollectApi.reportVoice(dialog.soundId, "share");
    }
}
