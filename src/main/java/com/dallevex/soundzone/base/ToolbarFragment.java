/*
 * Builds the fragment's root in code: a vertical layout with a CToolBar on top and the subclass
 * content below, so subclasses supply only the content. Content comes from getContentLayoutResId
 * when it is positive, else from getContentView, and creation throws if neither gives a view.
 * getToolbar returns the built toolbar, which the base class then wires up.
 */
package com.dallevex.soundzone.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.app.toolbar.Toolbar;
import com.dallevex.soundzone.ui.widget.CToolBar;

import android.support.annotation.Nullable;

public abstract class ToolbarFragment<U extends BasePresenter> extends BasePresenterFragment<U> {

    private CToolBar toolbar;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Nullable
    @Override
    public U getPresenter() {
        return super.getPresenter();
    }

    @Override
    protected abstract U createPresenter();

    @Override
    protected View createLayoutRootView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The toolbar keeps its own height and the content fills what remains.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        toolbar = new CToolBar(getContext());
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(toolbar);
        View contentView;
        // Example: the default -1 fails this check and so does 0, so both fall through to
        // getContentView.
        if (getContentLayoutResId() > 0) {
            // attachToRoot is false because the view is added to the linear layout below, not to
            // the container.
            contentView = LayoutInflater.from(getContext()).inflate(getContentLayoutResId(), getContainer(), false);
        } else {
            contentView = getContentView();
        }
        if (contentView == null) {
            throw new  RuntimeException("both the getContentLayoutResId and getContentView is null");
        }

        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.addView(contentView);
        return layout;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    protected View getContentView() {
        return null;
    }

    protected int getContentLayoutResId() {
        return -1;
    }
}
