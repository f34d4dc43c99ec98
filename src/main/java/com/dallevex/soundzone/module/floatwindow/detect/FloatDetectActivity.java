/*
 * Screen that shows the floating-window detection page by returning a new FloatDetectFragment as
 * its root fragment.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

/**
 * 悬浮设置详情
 */

public class FloatDetectActivity extends BaseFragmentActivity {
    @Override
    protected BaseFragment createRootFragment() {
        return new FloatDetectFragment();
    }
}
