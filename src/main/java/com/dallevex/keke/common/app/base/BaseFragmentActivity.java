/*
 * Activity that hosts a single root BaseFragment in a shared layout.
 */
package com.dallevex.keke.common.app.base;

import android.os.Bundle;

import com.dallevex.keke.common.R;

public abstract class BaseFragmentActivity extends BaseActivity {

    private BaseFragment rootFragment;

    protected abstract BaseFragment createRootFragment();//创建根fragment

    @Override
    protected void parseExtras(Bundle extras) {
        // Done in parseExtras, which BaseActivity.onCreate calls after setContentView, so
        // fl_fragment_root_container already exists. The intent extras become the root fragment's
        // arguments, and a null root fragment loads nothing.
        rootFragment=createRootFragment();
        if(extras!=null && rootFragment!=null){
            rootFragment.setArguments(extras);
        }
        if(rootFragment!=null){
            this.loadRootFragment(R.id.fl_fragment_root_container ,rootFragment);//load root fragment
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_fragment_common;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    public BaseFragment getRootFragment() {
      return rootFragment;
    }
}
