/*
 * Sends a ReportInfo through SoundRepository.reportExpose and routes the result, via
 * ReportSubscriber, to the ReportCallback the presenter was built with.
 */
package com.dallevex.soundzone.module.report;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.soundzone.net.SoundRepository;

public class ReportPresenter extends BasePresenter<ReportCallback> {

    public ReportPresenter(ReportCallback view) {
        super(view);
    }

    public void submitReport(ReportInfo reportInfo) {
        // subscribeWith returns the subscriber itself, and that subscriber is what gets registered
        // through addDisposable.
        addDisposable(
                SoundRepository.reportExpose(reportInfo)
                        .subscribeWith(new ReportSubscriber(this)));
    }
}
