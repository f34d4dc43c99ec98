package com.sydarel.bean;

/**
 * Both flags start false, so registration and password recovery stay off until a setter turns them
 * on.
 */
public class H5Config {
    /**
     * isHyRegister: 是否支持虎牙账号注册功能，默认不支持 true:支持 false:不支持
     * isHyFindPassword: 是否支持虎牙账号找回密码功能，默认不支持 true:支持 false:不支持
     */

    boolean isHyRegister = false;
    boolean isHyFindPassword = false;

    public boolean isHyRegister() {
        return isHyRegister;
    }

    public void setHyRegister(boolean hyRegister) {
        isHyRegister = hyRegister;
    }

    public boolean isHyFindPassword() {
        return isHyFindPassword;
    }

    public void setHyFindPassword(boolean hyFindPassword) {
        isHyFindPassword = hyFindPassword;
    }
}
