/*
 * Stand-in for the YY UDB sign-in SDK's logger (com.yy.udbauth.log, not on the registries).
 */
package com.yy.udbauth.log;

import android.util.Log;

public class ALog {

    public static void d(Object tag, String msg) {
        Log.d(tag instanceof String ? (String) tag : tag.getClass().getSimpleName(), msg);
    }
}
