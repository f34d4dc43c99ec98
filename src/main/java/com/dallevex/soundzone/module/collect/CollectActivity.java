/*
 * Hosts the collect screen; the base activity takes its root fragment from createRootFragment,
 * which returns a new CollectFragment.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;

public class CollectActivity extends BaseFragmentActivity {

    @Override
    protected BaseFragment createRootFragment() {
        return CollectFragment.newInstance();
    }
}
