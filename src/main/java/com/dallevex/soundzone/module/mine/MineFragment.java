/*
 * Mine tab: rows that open other screens, a float-window switch and a playback-delay row.
 * initViews finds the rows and initListeners gives each its own listener class. refreshSwitches
 * brings the float switch and delay text in line with stored settings when the activity is created
 * and each time the fragment becomes visible. The listener classes reach into package-private
 * fields such as floatSwitchItem, and into refreshDelayText, so these must stay visible inside the
 * package.
 */
package com.dallevex.soundzone.module.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.widget.CommonItemView;
import com.dallevex.keke.common.utils.StatusBarUtils;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.ToolbarFragment;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;
import com.dallevex.soundzone.util.FloatPermissionManager;

public class MineFragment extends ToolbarFragment implements MineView {

    private static final String TAG = "MineFragment";

    CommonItemView settingItem;

    CommonItemView publishItem;

    CommonItemView collectItem;

    CommonItemView strategyItem;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    CommonItemView floatSwitchItem;

    CommonItemView delayItem;

    /**
     * Base hook. It returns a MinePresenter bound to this fragment through createPresenter.
     */
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.mine);
    }

    PlayDelayPopup delayPopup;

    /**
     * Single shared instances that FloatSwitchClickListener passes to every close-float dialog for
     * its positive and negative buttons.
     */
    public static com.mylhyl.circledialog.callback.ConfigButton confirmButtonStyle = new ConfirmButtonStyle();
    public static com.mylhyl.circledialog.callback.ConfigButton cancelButtonStyle = new CancelButtonStyle();


    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.refreshSwitches();
    }

    @Override
    protected void initViews() {
        this.collectItem = this.findView(R.id.comItemViewCollect);
        this.publishItem = this.findView(R.id.comItemViewPublish);
        this.floatSwitchItem = this.findView(R.id.commItemViewFloat);
        this.delayItem = this.findView(R.id.comItemViewDelay);
        this.settingItem = this.findView(R.id.commItemView);
        this.strategyItem = this.findView(R.id.commItemViewStrategy);
    }

    /**
     * Does nothing when the fragment is detached. With overlay permission, a user who has never
     * closed the float gets it turned on and saved as on, whatever the stored flag was. Otherwise
     * the stored flag is shown. For example, with permission, isFloatUser false and isFloatOpen
     * false, the switch ends up on. Without permission, the stored flag is always shown as it is.
     */
    private void refreshSwitches() {
        if (this.getActivity() != null) {
            boolean hasPermission = FloatPermissionManager.getInstance().hasOverlayPermission(this.getActivity());
            boolean hasBeenUsed = FloatSettings.isFloatUser();
            boolean isFloatOpen = FloatSettings.isFloatOpen();
            if (hasPermission) {
                if (!hasBeenUsed) {
                    FloatSettings.setFloatOpen(true);
                    this.floatSwitchItem.setSwitch(true);
                } else {
                    this.floatSwitchItem.setSwitch(isFloatOpen);
                }
            } else {
                this.floatSwitchItem.setSwitch(isFloatOpen);
            }

            this.refreshDelayText();
        }

    }


    /**
     * Turns the stored delay into a subtitle string. 2 to 5 each have their own string. 0 and any
     * other value, such as 1 or 6, show the normal string. For example, 4 shows
     * float_play_delay_4.
     */
    final void refreshDelayText() {
        int delay = PlayerSettings.getDelayTime();
        int resId = R.string.float_play_delay_normal;
        if (delay == 0) {
            resId = R.string.float_play_delay_normal;
        } else if (delay == 2) {
            resId = R.string.float_play_delay_2;
        } else if (delay == 3) {
            resId = R.string.float_play_delay_3;
        } else if (delay == 4) {
            resId = R.string.float_play_delay_4;
        } else if (delay == 5) {
            resId = R.string.float_play_delay_5;
        }

        this.delayItem.getTxtSubTitle().setText(resId);
    }

    @Override
    protected void initListeners() {

        strategyItem.setOnClickListener(new ExplainClickListener(this));
        collectItem.setOnClickListener(new CollectClickListener(this));
        publishItem.setOnClickListener(new UploadClickListener(this));
        settingItem.setOnClickListener(new SettingClickListener(this));

        this.floatSwitchItem.setOnClickListener(new EmptyClickListener(this));
        // The float row's own switch is unchecked and disabled, so taps reach the row and the
        // switch changes only through setSwitch.
        this.floatSwitchItem.getSwitchButton().setCheckedImmediately(false);
        this.floatSwitchItem.getSwitchButton().setEnabled(false);
        this.floatSwitchItem.setOnClickListener(new FloatSwitchClickListener(this));
        // The delay row shows its subtitle and a downward arrow. Its click goes to
        // DelayClickListener, and closing the popup refreshes the subtitle through
        // PopupDismissListener.
        this.delayItem.getTxtSubTitle().setVisibility(View.VISIBLE);
        this.delayItem.getSwitchButton().setThumbColorRes(R.color.color_fc4c53);
        this.delayItem.getArrowImg().setImageDrawable(this.getResources().getDrawable(R.drawable.ico_mine_arrow_bottom));
        this.delayItem.setOnClickListener(new DelayClickListener(this));
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        refreshSwitches();

        StatusBarUtils.setStatusBarColor(getBaseActivity(), getResources().getColor(R.color.app_fg));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_mine;
    }

}
