// Stand-in for Umeng share SDK's Config (com.umeng.socialize): the SDK's debug switch.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
