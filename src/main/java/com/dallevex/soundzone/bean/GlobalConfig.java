/*
 * Holds app-wide config: share texts, page colours and upgrade info. setShareDoc and setPageColor
 * return this so calls can chain, but setUpgrade returns nothing. getShareDoc and setShareDoc read
 * and write the shareDocMap field.
 */
package com.dallevex.soundzone.bean;

import java.util.List;

public class GlobalConfig {

    private List<ShareBean> shareDocMap;
    private List<String> pageColor;
    private UpgradeInfo upgrade;

    public List<ShareBean> getShareDoc() {
        return shareDocMap;
    }

    public GlobalConfig setShareDoc(List<ShareBean> shareDocMap) {
        this.shareDocMap = shareDocMap;
        return this;
    }

    public List<String> getPageColor() {
        return pageColor;
    }

    public GlobalConfig setPageColor(List<String> pageColor) {
        this.pageColor = pageColor;
        return this;
    }

    public UpgradeInfo getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(UpgradeInfo upgrade) {
        this.upgrade = upgrade;
    }
}
