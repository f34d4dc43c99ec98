package com.dallevex.soundzone.module.category;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

/** Test activity holding the 推荐 page as its root fragment, as the home screen's pager does. */
public class CategoryHost extends BaseFragmentActivity {
    @Override
    protected BaseFragment createRootFragment() {
        return new CategoryFragment();
    }
}
