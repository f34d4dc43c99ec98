/*
 * Static front for the Umeng social SDK. init sets up Umeng and registers WeChat, Sina Weibo and
 * QQ credentials, choosing the debug or release set depending on whether the app is debuggable.
 * loginQQ and loginWeixin go through authorize, which starts OAuth with a LoginAuthListener that
 * records the outcome in authFailed, read back through isAuthFailed. The activity hooks forward to
 * UMShareAPI, and the getters choose credentials by BaseValue.isDebuggable.
 */
package com.dallevex.soundzone.module.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.dallevex.keke.common.app.base.BaseActivity;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseValue;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmengLoginHelper {

    /**
     * Passed to LoginAuthListener as type.
     */
    static final int SHARE_TYPE_WEIXIN = 0;
    static final int SHARE_TYPE_QQ = 1;

    private static String weixinAppIdDebug = "WEIXIN_APP_ID_PLACEHOLDER";
    private static String weixinSecretDebug = "WEIXIN_SECRET_PLACEHOLDER";

    //微信信息
    private static String weixinAppIdRelease = "WEIXIN_APP_ID_PLACEHOLDER";
    private static String weixinSecretRelease = "WEIXIN_SECRET_PLACEHOLDER";

    private static String qqAppIdDebug = "QQ_APP_ID_PLACEHOLDER";
    private static String qqAppKeyDebug = "QQ_APP_KEY_PLACEHOLDER";

    private static String qqAppIdRelease = "QQ_APP_ID_PLACEHOLDER";
    private static String qqAppKeyRelease = "QQ_APP_KEY_PLACEHOLDER";

    private static String sinaAppIdDebug = "SINA_APP_ID_PLACEHOLDER";
    private static String sinaSecretDebug = "SINA_SECRET_PLACEHOLDER";

    private static String sinaAppIdRelease = "SINA_APP_ID_PLACEHOLDER";
    private static String sinaSecretRelease = "SINA_SECRET_PLACEHOLDER";

    /**
     * Package-visible so LoginAuthListener can share the log tag and the map keys it reads on
     * completion.
     */
    static String TAG = "LoginHelper";
    static String OPEN_ID_KEY = "openid";
    static String ACCESS_TOKEN_KEY = "accessToken";
    static String ACCESS_TOKEN_KEY_ALT = "access_token";
    /**
     * Written by LoginAuthListener callbacks and read through isAuthFailed; it reflects only the
     * latest auth attempt and is false before any attempt.
     */
    static boolean authFailed = false;

    /**
     * Decides debug or release from the application's own flags, while the credential getters
     * below use BaseValue.isDebuggable; if the two ever disagree, a getter returns a different set
     * from the one registered here.
     */
    public static void init() {

        boolean isDebuggable = isDebuggable(BaseApp.application);

        // Umeng SDK logging is enabled only for debuggable builds.
        UMConfigure.setLogEnabled(isDebuggable);

        UMConfigure.init(BaseApp.application, "UMENG_APP_KEY_PLACEHOLDER", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        if(isDebuggable){
            PlatformConfig.setWeixin(weixinAppIdDebug, weixinSecretDebug);
        }else{
            PlatformConfig.setWeixin(weixinAppIdRelease, weixinSecretRelease);
        }

        if(isDebuggable){
            PlatformConfig.setSinaWeibo(sinaAppIdDebug,sinaSecretDebug,"http://sns.whalecloud.com");
        }else{
            PlatformConfig.setSinaWeibo(sinaAppIdRelease,sinaSecretRelease,"http://sns.whalecloud.com");
        }

        if(isDebuggable){
            PlatformConfig.setQQZone(qqAppIdDebug,qqAppKeyDebug);
        }else{
            PlatformConfig.setQQZone(qqAppIdRelease,qqAppKeyRelease);
        }
        // An exception while setting the share config is printed rather than propagated, and the
        // platform credentials above are already registered by then.
        try {
            final UMShareConfig config = new UMShareConfig();
            // Requires authorization before user info is fetched; authorize sets the same option
            // again on each login.
            config.isNeedAuthOnGetUserInfo(true);
            Config.DEBUG = isDebuggable;
            UMShareAPI.get(BaseApp.application).setShareConfig(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAuthCache() {

    }


    public static void loginQQ(AppCompatActivity activity) {
       authorize(SHARE_TYPE_QQ, activity);
    }

    public static void loginWeixin(AppCompatActivity activity) {
       authorize(SHARE_TYPE_WEIXIN, activity);
    }

    public static void shareToWeixin(String content, String title) {

    }

    public static void shareToQQ(String content, String title) {

    }

    public static boolean isSupported() {
        return false;
    }


    public static void unbindAll() {

    }

    public static void logout(BaseActivity activity) {

        clearLoginState();
        if (activity != null) {
            revokeOauth(activity);
        }
    }


    public static void clearLoginState() {

    }

    @SuppressLint("CheckResult")
    public static boolean isAuthSupported(@Nullable Activity activity) {
        return false;
    }

    public static void revokeOauth(Activity activity) {


    }

    public static void initSdk(Context context) {

    }

    public static boolean isWeixinInstalled(Activity activity) {
        // Returns false for a null activity without touching UMShareAPI.
        return activity != null && UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }

    public static boolean isQQInstalled(Activity activity) {
        return activity != null && UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ);
    }

    /**
     * Maps the type to SHARE_MEDIA.QQ or WEIXIN. Any other type leaves authType null, so no OAuth
     * request starts, no listener callback fires and authFailed keeps its previous value.
     */
    private static void authorize(int type, AppCompatActivity activity) {
        if (activity == null) return;

        try {
            SHARE_MEDIA authType = null;
            if (type == SHARE_TYPE_QQ) {
                authType = SHARE_MEDIA.QQ;
            } else if (type == SHARE_TYPE_WEIXIN) {
                authType = SHARE_MEDIA.WEIXIN;
            }
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);

            UMShareAPI shareAPI = UMShareAPI.get(activity);
            shareAPI.setShareConfig(config);

            UMAuthListener authListener = new LoginAuthListener(type);
            if (authType != null) {
                // The outcome reaches LoginAuthListener later rather than as a return value;
                // activity results that belong to the request must be forwarded through
                // onActivityResult below.
                shareAPI.doOauthVerify(activity, authType, authListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes WeChat authorization first and then QQ, with a null listener, so nothing is reported
     * back and authFailed is left unchanged.
     */
    public static void deleteOauth(Activity activity) {
        if (activity == null) return;

        try {
            UMAuthListener authListener = null;
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, authListener);
            UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, authListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards the activity result to UMShareAPI so it can finish a pending authorization; a null
     * activity does nothing, and an SDK exception only prints a stack trace.
     */
    public static void onActivityResult(AppCompatActivity activity,int requestCode,int resultCode,Intent data) {
        if (activity == null) return;

        try {
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void release(AppCompatActivity activity) {
        if (activity == null) return;

        try {
            UMShareAPI.get(activity).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets UMShareAPI write its own state into outState while the activity saves its instance
     * state.
     */
    public static void saveInstanceState(AppCompatActivity activity,Bundle outState) {
        if (activity == null) return;

        try {
            UMShareAPI.get(activity).onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each getter chooses at call time: a debuggable build returns the Debug field
     * (weixinAppIdDebug here), and any other build returns the Release field.
     */
    public static String getWeixinAppId() {
        return BaseValue.isDebuggable() ? weixinAppIdDebug : weixinAppIdRelease;
    }

    public static String getSinaAppId() {
        return BaseValue.isDebuggable() ? sinaAppIdDebug : sinaAppIdRelease;
    }

    public static String getQQAppId() {
        return BaseValue.isDebuggable() ? qqAppIdDebug : qqAppIdRelease;
    }

    public static String getWeixinSecret() {
        return BaseValue.isDebuggable() ? weixinSecretDebug : weixinSecretRelease;
    }

    public static String getSinaSecret() {
        return BaseValue.isDebuggable() ? sinaSecretDebug : sinaSecretRelease;
    }

    public static String getQQAppKey() {
        return BaseValue.isDebuggable() ? qqAppKeyDebug : qqAppKeyRelease;
    }

    /**
     * Any exception returns false, including the NullPointerException from a null context, so a
     * null BaseApp.application makes init register the release credentials.
     */
    public static boolean isDebuggable(Context context){

        try{
            ApplicationInfo info= context.getApplicationInfo();
            // For example, flags with FLAG_DEBUGGABLE (0x2) set give a nonzero AND and so return
            // true; without that bit the AND is 0.
            return (info.flags&ApplicationInfo.FLAG_DEBUGGABLE)!=0;
        }catch(Exception e){

        }

        return false;

    }

    public static boolean isAuthFailed() {
        return authFailed;
    }
}
