package com.sydarel.bean;

/**
 * A login ticket for other services.
 */
public class ResGetTicket {
    public long uid;
    public String token = "";
    public int tokenType;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public int getTokenType() {
        return tokenType;
    }
}
