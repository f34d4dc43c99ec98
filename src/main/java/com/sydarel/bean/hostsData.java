package com.sydarel.bean;

/**
 * Host info JSON sent by the long link when it connects.
 */
public class hostsData {
    public String host;
}
