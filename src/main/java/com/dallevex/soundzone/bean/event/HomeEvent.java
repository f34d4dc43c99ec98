/*
 * Groups home-screen event types; ShowUpgradeDialog carries the UpgradeInfo to show in an upgrade
 * dialog.
 */
package com.dallevex.soundzone.bean.event;

import com.dallevex.soundzone.bean.UpgradeInfo;

public class HomeEvent {
    //显示升级对话框
    public static class ShowUpgradeDialog{
        public UpgradeInfo info;
        public ShowUpgradeDialog(UpgradeInfo info) {
            this.info = info;
        }
    }
}
