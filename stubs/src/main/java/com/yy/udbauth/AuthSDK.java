/*
 * Stand-in for the YY UDB sign-in SDK's AuthSDK (com.yy.udbauth, not on the registries): the
 * credit comes from the LoginSDK stand-in, the device data is a fixed test value.
 */
package com.yy.udbauth;

import com.yy.udbloginsdk.LoginSDK;

public class AuthSDK {

    public static String getCredit(String uid) {
        return LoginSDK.instance().getCredit(uid);
    }

    public static String getDeviceData() {
        return "stub-device-data";
    }
}
