/*
 * Screen where the user picks report reasons, types extra text and submits a ReportInfo.
 * newInstance stores the ReportInfo in the arguments, and parseArguments reads it back; for the
 * audio type it sets the title and the default reasons, which initViews then hands to the adapter.
 * Row taps flip reason flags through ReasonItemListener and recompute whether submit is enabled.
 * The button calls submitReport, which builds the text and passes it to ReportPresenter, and the
 * result returns through the ReportCallback methods, which hide the loading shown at submit.
 */
package com.dallevex.soundzone.module.report;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.recyclerview.LineItemDecoration;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.ToolbarFragment;

import java.util.List;

public class ReportFragment extends ToolbarFragment implements ReportCallback {

    private RecyclerView reasonList;
    private Button submitButton;
    private EditText reasonInput;
    TextView countText;

    /**
     * Shared with ReasonItemListener, which toggles entries by position; the adapter holds this
     * same list.
     */
    List<ReportReason> reasons;
    ReasonAdapter reasonAdapter;

    private ReportInfo reportInfo;
    private String reportTitle;

    @Override
    protected BasePresenter createPresenter() {
        return createReportPresenter();
    }

    public static ReportFragment newInstance(ReportInfo reportInfo) {
        Bundle args = new Bundle();
        // The key must match the one read in parseArguments.
        args.putSerializable("reportInfo", reportInfo);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept apart from createPresenter so a subclass can supply its own ReportPresenter;
     * submitReport casts getPresenter() to that type.
     */
    protected ReportPresenter createReportPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // reportInfo is read only when bundle is non-null; otherwise it keeps its current value.
        if (bundle != null) {
            reportInfo = (ReportInfo) bundle.getSerializable("reportInfo");
        }
        if (reportInfo != null) {
            // Only AUDIO_TYPE sets reportTitle and reasons; any other type leaves both as they
            // were.
            switch (reportInfo.getObjType()) {
                case ReportConstants.AUDIO_TYPE:
                    reportTitle = getString(R.string.report_audio);
                    // getDefaultReasons returns a fresh list, so selections start cleared for each
                    // fragment.
                    reasons = ReportReason.getDefaultReasons();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initViews() {
        submitButton = findView(R.id.report_btn);
        reasonInput = findView(R.id.report_ed);
        countText = findView(R.id.report_count);
        reasonList = findView(R.id.report_rv);

        // Depends on parseArguments having filled reasons first.
        reasonAdapter = new ReasonAdapter(_mActivity, R.layout.item_report, reasons);
        reasonList.setLayoutManager(new LinearLayoutManager(_mActivity));
        LineItemDecoration itemDecoration = new LineItemDecoration(_mActivity, LinearLayoutManager.VERTICAL);
        itemDecoration.setDividerHeight(1);
        reasonList.addItemDecoration(itemDecoration);
        reasonAdapter.setOnItemClickListener(new ReasonItemListener(this));
        reasonList.setAdapter(reasonAdapter);
    }

    @Override
    protected void initListeners() {
        reasonInput.addTextChangedListener(new ReportTextWatcher(this));
        submitButton.setOnClickListener(new ReportButtonListener(this));
    }

    final void submitReport() {
        // The loading shown here is hidden again by onReportSuccess or onReportFail.
        showActivityLoading();
        // Selected reason texts are joined with no separator and the typed text is appended. With
        // the second and fourth reasons picked and "x" typed, the result is those two reason
        // strings back to back, followed by "x".
        reportInfo.setText(buildReasonText() + reasonInput.getText());
        ((ReportPresenter) getPresenter()).submitReport(reportInfo);
    }

    final void updateSubmitEnabled() {
        // The button ends up enabled if any reason is selected and disabled otherwise. Unselected
        // entries disable it until a selected one enables it and stops the loop. With an empty
        // list the state is not touched.
        for (ReportReason reason : reasons) {
            if (reason.isSelected()) {
                submitButton.setEnabled(true);
                break;
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    private String buildReasonText() {
        StringBuilder builder = new StringBuilder();

        // Walks reasons in list order, so the text follows the list order, not the order of the
        // taps.
        for (ReportReason reason : reasons) {
            if (reason.isSelected()) {
                builder.append(reason.getText());
            }
        }

        return builder.toString();
    }


    @Override
    public String getTitle() {
        // Falls back to the audio report title when parseArguments set none.
        return !TextUtils.isEmpty(reportTitle) ? reportTitle : getString(R.string.report_audio);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_report;
    }

    @Override
    public void onReportSuccess() {
        hideActivityLoading();
        ToastHelper.showMessage(getString(R.string.report_success));
        // Closes the hosting activity after a successful report.
        finishActivity();
    }

    @Override
    public void onReportFail() {
        hideActivityLoading();
        // On failure the screen and the user's choices stay, so the report can be sent again.
        ToastHelper.showMessage(getString(R.string.report_fail));
    }
}
