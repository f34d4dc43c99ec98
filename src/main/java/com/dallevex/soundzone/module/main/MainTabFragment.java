/*
 * Two-tab home screen. Fragment slots indexed by TAB_HOME and TAB_MINE hold the home and mine
 * fragments. They are loaded into fl_container on first creation, or looked up again after a
 * restore. A bottom navigation bar's listener shows the selected slot and hides the old one. On
 * resume after a trip to settings, the fragment syncs the floating-window setting at once and
 * again after a delay, then clears the flag. Syncing turns the float setting on when overlay
 * permission is present but the user flag is off.
 */
package com.dallevex.soundzone.module.main;

import android.os.Bundle;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseFragment;
import com.dallevex.keke.common.ui.bottomtab.PageNavigationView;
import com.dallevex.keke.common.ui.bottomtab.item.BaseTabItem;
import com.dallevex.keke.common.ui.bottomtab.item.NormalItemView;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.module.floatwindow.dialog.FloatFlags;
import com.dallevex.soundzone.module.home.HomeFragment;
import com.dallevex.soundzone.module.mine.MineFragment;
import com.dallevex.soundzone.util.FloatPermissionManager;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页
 */
public class MainTabFragment extends BaseFragment {


    public static final int TAB_HOME = 0;
    public static final int TAB_MINE = 1;
    /**
     * The indexes must match the order in which tabs are added below: home at 0, mine at 1.
     */
    SupportFragment[] fragments = new SupportFragment[2];
    private PageNavigationView bottomTab;


    @Override
    protected void parseArguments(Bundle args) {

    }

    @Override
    protected void initViews() {
        // An existing HomeFragment child means the fragments were restored, so new ones must not
        // be loaded again.
        SupportFragment homeFragment = findChildFragment(HomeFragment.class);
        if (homeFragment == null) {
            fragments[TAB_HOME] = HomeFragment.newInstance();
            fragments[TAB_MINE] = MineFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_container, TAB_HOME,
                    fragments[TAB_HOME],
                    fragments[TAB_MINE]);
        } else {
            // 子Fragment已恢复，直接取引用
            fragments[TAB_HOME] = homeFragment;
            fragments[TAB_MINE] = findChildFragment(MineFragment.class);
        }

        bottomTab = findView(R.id.bottom_tab);

        // Tab order defines the indexes that TabSwitchListener uses against the fragments array.
        bottomTab.builder()
                .addItem(createTab(R.drawable.ic_home_normal, R.drawable.ic_home_press,
                        "首页"))
                .addItem(createTab(R.drawable.ic_mine_normal, R.drawable.ic_mine_press, "我的"))
                .build()
                .addTabSelectedListener(new TabSwitchListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FloatFlags.jumpedToSettings) {
            syncFloatWindow();
            // The delayed SyncFloatTask calls syncFloatWindow a second time after DELAY_MS.
            ThreadUtils.postDelayed(new SyncFloatTask(this), Constants.DELAY_MS);
            // Clearing the flag makes later resumes without a settings trip skip the sync.
            FloatFlags.jumpedToSettings = false;
        }

    }

    public void syncFloatWindow() {
        // getActivity is null when the fragment is detached, for instance when the delayed task
        // runs later.
        if (getActivity() == null) {
            return;
        }
        boolean permissionOpen = FloatPermissionManager.getInstance().hasOverlayPermission(getActivity());
        boolean isUserOpen = FloatSettings.isFloatUser();
        FloatSettings.isFloatOpen();

        // Only permission present with the user flag off changes anything. In every other
        // combination the float setting is left as it is.
        if (permissionOpen && !isUserOpen) {
            FloatSettings.setFloatOpen(true);
        }
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected View createLayoutRootView() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main;
    }


    private BaseTabItem createTab(int iconNormal, int iconChecked, String text) {
        // Each tab is a NormalItemView built with the host activity, showing the normal icon or
        // the checked icon according to its state.
        NormalItemView itemView = new NormalItemView(this._mActivity);
        itemView.initialize(iconNormal, iconChecked, text);
        return itemView;
    }
}
