package com.sydarel.bean;

/**
 * Optional fields of a third-party login; a non-empty field overrides the request's own value.
 */
public class ThirdLoginOption {
    public String channel;
    public String thirdAppkey;
    public String oauthUrl;
    public String tokenSecret;
    public String partnerUid;
    public String oauthType;

    public String getPartnerUid() {
        return partnerUid;
    }
}
