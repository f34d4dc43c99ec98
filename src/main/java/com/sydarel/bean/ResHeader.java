package com.sydarel.bean;

/**
 * Header of every HY sign-in response; ret 0 means success.
 */
public class ResHeader {
    public int ret;

    public int getRet() {
        return ret;
    }
}
