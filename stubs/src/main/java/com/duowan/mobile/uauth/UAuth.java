/*
 * Stand-in for the duowan UAuth token library (com.duowan.mobile.uauth, native, not on the
 * registries): tokens are plain strings made from the app id and the last synced server time.
 */
package com.duowan.mobile.uauth;

public class UAuth {
    private static volatile long sServerTime;

    public static void synServerTime(long seconds) {
        sServerTime = seconds;
    }

    public static String getWebToken() {
        return "uauthweb-" + sServerTime;
    }

    public static String getToken(String appId) {
        return "uauth-" + appId + "-" + sServerTime;
    }

    public static String getToken2(String appId, String clientInfo) {
        return getToken(appId) + "-" + clientInfo;
    }

    public static byte[] getTokenB(String appId) {
        return getToken(appId).getBytes();
    }

    public static byte[] getTokenB2(String appId, String clientInfo) {
        return getToken2(appId, clientInfo).getBytes();
    }
}
