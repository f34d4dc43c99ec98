package com.sydarel.bean;

/**
 * Trust info registered on the long link for the logged-in uid: its token, of the given type.
 */
public class RegInfo {
    public long uid;
    public String token = "";
    public int type;

    public void setUid(long uid) {
        this.uid = uid;
    }
}
