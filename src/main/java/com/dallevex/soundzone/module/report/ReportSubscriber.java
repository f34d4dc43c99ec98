/*
 * Turns the result of the report request into a ReportCallback call on the presenter's view: a
 * business error goes to onReportFail and success goes to onReportSuccess.
 */
package com.dallevex.soundzone.module.report;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;

class ReportSubscriber extends BaseObserver<Object>{
    final ReportPresenter presenter;

    ReportSubscriber(ReportPresenter reportPresenter) {
        presenter = reportPresenter;
    }

    @Override
    protected void onBusinessError(BaseException e) {
        presenter.view.onReportFail();
    }

    @Override
    protected void onBusinessSuccess(Object data) {
        // The response data is ignored; only success matters here.
        presenter.view.onReportSuccess();
    }
}
