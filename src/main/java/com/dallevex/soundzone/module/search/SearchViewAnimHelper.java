/*
 * Slides the search history panel in and out with translationY animations, using a flag so shows
 * do not overlap. A show reads the history from the fragment's SearchPresenter and runs only when
 * there are entries. ShowAnimListener maintains the animating flag, and HideAnimListener hides the
 * panel after it slides up. Tapping the panel triggers the hide through HistoryHideClickListener,
 * which the constructor wires.
 */
package com.dallevex.soundzone.module.search;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.soundzone.bean.search.SearchHistoryBean;

import java.util.List;

public class SearchViewAnimHelper {

    private static final String TAG = "SearchViewAnimHelper";
    private SearchPresenter searchPresenter;
    LinearLayout historyLayout;
    private RecyclerView historyList;
    private SearchHistoryAdapter historyAdapter;
    /**
     * The last hide animator, kept so a later show can cancel it.
     */
    ObjectAnimator animator;
    private final SearchFragment searchFragment;
    /**
     * Set while a show animation runs, and blocks starting another show.
     */
    boolean animating;

    public SearchViewAnimHelper(LinearLayout historyLayout, RecyclerView historyList,
            SearchHistoryAdapter historyAdapter, SearchFragment searchFragment) {
        this.historyLayout = historyLayout;
        this.historyList = historyList;
        this.historyAdapter = historyAdapter;
        this.searchFragment = searchFragment;
        bindClickListener();
    }

    private void bindClickListener() {
        historyLayout.setOnClickListener(new HistoryHideClickListener(this));
    }

    public void showHistoryLayout() {
        Logger.info(TAG, "showHistoryLayout SearchViewAnimHelper");

        List<SearchHistoryBean> list = getPresenter().getSearchHistory();
        if (list != null && list.size() != 0) {
            // Skips the show when the panel is already visible at rest (translation 0) or a show
            // is in progress.
            if (null != historyLayout
                    && (historyLayout.getVisibility() != View.VISIBLE || historyLayout.getTranslationY() != 0)
                    && !animating) {
                if (null != animator) {
                    // Cancelling ends the hide, and Android then calls onAnimationEnd, whose
                    // listener sets INVISIBLE. Making the panel visible only after this keeps it
                    // from being hidden again.
                    animator.cancel();
                    animator = null;
                }
                historyLayout.setVisibility(View.VISIBLE);
                int height = historyLayout.getHeight();
                Log.i(TAG, "showHistoryLayout: height = " + height);
                // Slides from one panel height above its place down to 0 in 500 ms; with a height
                // of 300 it starts at -300. If the panel has no height yet, nothing moves.
                ObjectAnimator showAnimator = ObjectAnimator.ofFloat(historyLayout, "translationY", -height, 0)
                                         .setDuration(500);
                showAnimator.addListener(new ShowAnimListener(this));
                showAnimator.start();
            }
        }
    }

    public void refreshHistory() {
        if (null != historyAdapter) {
            // Reloads the adapter from the presenter's current history.
            historyAdapter.setData(getPresenter().getSearchHistory());
        }
    }

    public SearchPresenter getPresenter() {
        // Any presenter type other than SearchPresenter throws ClassCastException here.
        return (SearchPresenter) searchFragment.getPresenter();
    }

    public void hideHistoryLayout() {
        Logger.info(TAG, "hideHistoryLayout SearchViewAnimHelper");
        if (BaseValue.isDebuggable()) {
        }

        if (null != historyLayout) {
            animating = false;
            int height = historyLayout.getHeight();
            Log.i(TAG, "hideHistoryLayout: height = " + height);
            // Starts from the current translation, so a hide during a partial show continues from
            // where the panel is, and it ends one height above.
            animator = ObjectAnimator.ofFloat(historyLayout, "translationY", historyLayout.getTranslationY(),
                    -height).setDuration(500);
            animator.addListener(new HideAnimListener(this));
            animating = false;
            animator.start();
        }
    }
}
