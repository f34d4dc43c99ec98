package com.dallevex.soundzone.module.report;

import android.text.Editable;
import android.text.TextWatcher;

import com.dallevex.soundzone.R;

/**
 * Shows how many characters the free text holds, against the input's limit.
 */
class ReportTextWatcher implements TextWatcher {
    final ReportFragment fragment;

    ReportTextWatcher(ReportFragment reportFragment) {
        fragment = reportFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.countText.setText(fragment.getString(R.string.report_count, s.length(),
                fragment.getResources().getInteger(R.integer.report_max_length)));
    }
}
