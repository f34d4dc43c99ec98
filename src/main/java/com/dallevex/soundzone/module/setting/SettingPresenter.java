/*
 * Presenter for SettingView that adds nothing beyond BasePresenter, which receives the view
 * through the constructor.
 */
package com.dallevex.soundzone.module.setting;

import com.dallevex.keke.common.app.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingView>
{
    public static final String TAG = "SettingPresenter";

    public SettingPresenter(SettingView view) {
        super(view);
    }
}
