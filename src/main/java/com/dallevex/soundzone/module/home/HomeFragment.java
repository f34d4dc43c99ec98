/*
 * Home screen fragment that puts one tab, a CategoryFragment, in a ViewPager tied to a
 * SlidingTabLayout. After the activity is created, it posts a delayed FloatWindowPermissionTask to
 * show the float window tips. It builds its HomePresenter through createHomePresenter and resets
 * the status bar color each time it becomes visible.
 */
package com.dallevex.soundzone.module.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dallevex.keke.common.app.base.TabPagerAdapter;
import com.dallevex.keke.common.ui.tabindicator.SlidingTabLayout;
import com.dallevex.keke.common.utils.StatusBarUtils;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.BasePresenterFragment;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.module.category.CategoryFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BasePresenterFragment<HomePresenter> implements HomeView{
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab titles passed to TabPagerAdapter together with fragments; there is one title for the one
     * fragment, so adding a tab means adding an entry to both lists.
     */
    List<String> titles = Arrays.asList("推荐");

    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * Protected hook behind createPresenter, so a subclass can supply a different HomePresenter
     * without overriding createPresenter itself.
     */
    protected HomePresenter createHomePresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tip check posts on getView(), so it needs the view to exist, which is the case by
        // onActivityCreated for a fragment that inflated a layout.
        checkFloatWindow();
    }

    // Shows the float window tips once the view has settled
    private void checkFloatWindow(){
        if(getView() != null) {
            // The task is queued on the view's UI thread to run after Constants.DELAY_MS; when
            // there is no view, nothing is posted and no tip appears.
            getView().postDelayed(new FloatWindowPermissionTask(this), Constants.DELAY_MS);
        }
    }

    @Override
    protected void initViews() {
        tabLayout = findView(R.id.home_tab);
        viewPager = findView(R.id.home_pager);
        fragments = new ArrayList<>();
        CategoryFragment categoryFragment = new CategoryFragment();
        fragments.add(categoryFragment);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Runs every time the fragment becomes visible, so the status bar is set back to app_bg on
        // each return to this screen.
        StatusBarUtils.setStatusBarColor(getBaseActivity(), getResources().getColor(R.color.app_bg));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }
}
