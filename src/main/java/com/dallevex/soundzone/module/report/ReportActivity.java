package com.dallevex.soundzone.module.report;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

/**
 * Hosts ReportFragment as the root fragment of this screen. The launching extras, with the
 * "reportInfo" entry, become the fragment's arguments.
 */
public class ReportActivity extends BaseFragmentActivity {

    @Override
    protected BaseFragment createRootFragment() {
        return new ReportFragment();
    }
}
