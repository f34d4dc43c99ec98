package com.sydarel.bean;

/**
 * Trust info registered on the long link for the logged-in uid.
 */
public class RegInfo {
    public long uid;

    public void setUid(long uid) {
        this.uid = uid;
    }
}
