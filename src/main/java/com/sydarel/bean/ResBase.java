package com.sydarel.bean;

/**
 * A HY sign-in response that carries only its header.
 */
public class ResBase {
    public ResHeader header;

    public ResHeader getHeader() {
        return header;
    }
}
