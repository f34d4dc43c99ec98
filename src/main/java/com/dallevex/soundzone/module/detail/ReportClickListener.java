/*
 * Click handler for the report action on the sound detail screen. It builds an audio-type
 * ReportInfo for the host fragment's album id, with 0L as the third argument, and opens the report
 * screen from the fragment's activity.
 */
package com.dallevex.soundzone.module.detail;

import android.view.View;

import com.dallevex.soundzone.module.report.ReportConstants;
import com.dallevex.soundzone.module.report.ReportInfo;
import com.dallevex.soundzone.util.ActivityNavigator;

/**
 * 举报
 */
class ReportClickListener implements View.OnClickListener {

    final SoundDetailMainFragment host;

    ReportClickListener(SoundDetailMainFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        ReportInfo reportInfo = new ReportInfo(host.albumId, ReportConstants.AUDIO_TYPE, 0L);
        ActivityNavigator.openReport(host.getActivity(), reportInfo);
    }
}
