/*
 * Hosts SearchFragment as the root, replaces the base exit animation with its own slide
 * transition, and passes activity results on to the login helper.
 */
package com.dallevex.soundzone.module.search;

import android.content.Intent;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BaseFragmentActivity;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.login.UmengLoginHelper;

public class SearchActivity extends BaseFragmentActivity {

    @Override
    protected BaseFragment createRootFragment() {
        return new SearchFragment();
    }

    @Override
    protected boolean isExitAnimationEnabled() {
        // The base exit animation is off; finish applies its own transition instead.
        return false;
    }

    @Override
    public void finish() {
        super.finish();

        // Android expects overridePendingTransition right after finish for the transition to apply
        // to this exit.
        overridePendingTransition(R.anim.slide_in_right_alpha, R.anim.slide_out_left_alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UmengLoginHelper after the base handling.
        UmengLoginHelper.onActivityResult(this, requestCode, resultCode, data);
    }
}
