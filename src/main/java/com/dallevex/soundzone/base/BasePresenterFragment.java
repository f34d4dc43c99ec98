/*
 * Fragment base that owns one lazily made presenter and sets itself as delegate of whatever
 * toolbar a subclass returns. The presenter is created in onCreate or on the first getPresenter
 * call, whichever comes first. onDestroy detaches it, calls CollectApi.cancelAll and hands the
 * fragment to the leak watcher. Toolbar defaults: no title and no left icon. The right icon is the
 * back icon only when shouldShowBack is overridden to return true. Back presses go to the
 * activity.
 */
package com.dallevex.soundzone.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.toolbar.Toolbar;
import com.dallevex.keke.common.app.toolbar.ToolbarDelegate;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.collect.CollectApi;
import com.dallevex.soundzone.util.cache.CacheFlags;
import com.dallevex.soundzone.util.leak.LeakMonitor;

public abstract class BasePresenterFragment<E extends BasePresenter> extends BaseFragment implements
        ToolbarDelegate {

    private E presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Nullable
    public E getPresenter() {
        // If createPresenter returns null, each call tries again, and onDestroy then skips detach.
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    protected abstract E createPresenter();

    @Override
    protected void afterInflate() {
        super.afterInflate();
        // Runs after inflation so that a toolbar built while creating the layout, as
        // ToolbarFragment does, already exists.
        initToolbar();
    }

    protected void initToolbar() {
        if (getToolbar() != null) {
            getToolbar().setToolbarDelegate(this);
        }
    }

    @Override
    public void onBack() {
        pressActivityBack();
    }

    protected Toolbar getToolbar() {
        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLeftResId() {
        return 0;
    }

    @Override
    public int getRightResId() {
        // Example: with shouldShowBack left false this returns 0; overriding it to true returns
        // the back drawable.
        return shouldShowBack() ? getBackIconRes() : 0;
    }

    @Override
    protected View createLayoutRootView() {
        return null;
    }

    protected boolean shouldShowBack() {
        return false;
    }

    private int getBackIconRes() {
        return R.drawable.ic_back_white_selector;
    }

    @Override
    public boolean isRightVisible() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().detach();
        }
        CollectApi.cancelAll();
        // Watching needs both the leak flag and a non-null watcher. If either is missing, the
        // fragment is not watched.
        if (CacheFlags.isLeakEnabled() && LeakMonitor.getRefWatcher() != null) {
            LeakMonitor.getRefWatcher().watch(this);
        }
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }
}
