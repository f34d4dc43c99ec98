/*
 * Outcome of a report submission: ReportSubscriber calls one of the two methods, and
 * ReportFragment implements them.
 */
package com.dallevex.soundzone.module.report;

public interface ReportCallback {
    void onReportSuccess();
    void onReportFail();
}
