package com.sydarel.bean;

/**
 * Bypass lookup answer: the back-end type for the account and the default one.
 */
public class ResGetByPass extends ResBase {
    public int bypass;
    public int defaultBypass;

    public int getBypass() {
        return bypass;
    }

    public int getDefaultBypass() {
        return defaultBypass;
    }
}
