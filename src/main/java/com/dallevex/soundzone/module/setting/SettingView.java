/*
 * Empty view contract that SettingFragment implements for SettingPresenter.
 */
package com.dallevex.soundzone.module.setting;

public interface SettingView {
}
