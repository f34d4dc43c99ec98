/*
 * Serializable upgrade notice with an int force field, tip text and a download URL; the class only
 * stores these values.
 */
package com.dallevex.soundzone.bean;

import java.io.Serializable;

public class UpgradeInfo implements Serializable{

    private int force;
    private String tips;
    private String downloadUrl;

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
