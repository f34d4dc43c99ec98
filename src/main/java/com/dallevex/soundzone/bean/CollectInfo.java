package com.dallevex.soundzone.bean;

import com.dallevex.soundzone.module.detail.SoundInfo;

/**
 * A collected voice: the server's voice fields plus check, the row's selection flag in edit mode.
 */
public class CollectInfo extends SoundInfo {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
