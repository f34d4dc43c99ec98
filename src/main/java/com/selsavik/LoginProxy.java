/*
 * Routes each account operation (password login, second-factor checks, registration, password
 * change and recovery, credential and third-party login, token and ticket fetches, H5 link
 * building) to either LoginYYProxy or LoginHYProxy, based on the static SdkComType in mType. Entry
 * points that start a session first resolve that type through one of the getByPass helpers, which
 * may ask HuyaAuth and then overwrite mType and mDefaultType. The follow-up steps of a flow, such
 * as SMS or picture verification, only read mType, so they must run after that lookup has
 * finished. Auth events from LoginSDK reach ProxyEventHandler through one private watcher that
 * init registers.
 */
package com.selsavik;

import android.app.Application;
import android.util.Base64;

import com.duowan.mobile.uauth.UAuth;
import com.sydarel.HuyaAuth;
import com.sydarel.HuyaAuthCallBack;
import com.sydarel.bean.H5Config;
import com.sydarel.bean.RegInfo;
import com.sydarel.bean.ResGetByPass;
import com.sydarel.bean.ResGetCred;
import com.sydarel.bean.ResGetTicket;
import com.sydarel.bean.ResLogin;
import com.sydarel.bean.ThirdLoginOption;
import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthSDK;
import com.yy.udbloginsdk.EventWatcher;
import com.yy.udbloginsdk.LoginSDK;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lazily created singleton, but its routing state (mType, mDefaultType, mIsLocalPass, uid,
 * passport, mobileMask) is held in static fields, so every caller shares it.
 */
public class LoginProxy {

    private static LoginProxy mInstance = null;

    /**
     * Forwards every AuthEvent raised by LoginSDK to the ProxyEventHandler singleton, which passes
     * it on to the watchers added through addEventWatcher. It only starts receiving events once
     * init has registered it.
     */
    private EventWatcher mEventWatcher = new EventWatcher() {

        @Override
        public void onEvent(AuthEvent.AuthBaseEvent event) {
            ProxyEventHandler.getInstance().dispatchAuthEvent(event);
        }
    };

    /**
     * Synchronized so that two threads calling this for the first time cannot both create an
     * instance.
     */
    public synchronized static LoginProxy getInstance() {
        if (null == mInstance) {
            mInstance = new LoginProxy();
        }
        return mInstance;
    }

    public interface ErrorCode {
        int ThirdLgnNeedBindMobile = 60043;
    }

    /**
     * Read by every dispatch method; overwritten by setBypass and by each bypass lookup that
     * finishes.
     */
    public static SdkComType mType = SdkComType.HYTPYE_MAJOR_YY;//sdk服务类型
    /**
     * Used as the fallback for mType when a bypass lookup fails, and replaced by the server's
     * default when one succeeds.
     */
    public static SdkComType mDefaultType = SdkComType.HYTPYE_MAJOR_YY;//默认sdk服务类型
    /**
     * When true, the getByPass helpers skip the HuyaAuth request and report the current mType
     * straight away.
     */
    public static boolean mIsLocalPass = false;//是否使用本地缓存bypass，不去请求服务器的bypass

    public static void setLogin(boolean isLogin) {

        HuyaAuth.getInstance().setLogin(isLogin);
    }

    public static boolean isLogin() {

        return HuyaAuth.getInstance().isLogin();
    }

    public static void setLocalPass(boolean isLocalPass) {

        LoginProxy.mIsLocalPass = isLocalPass;
    }

    // 业务方appid
    public static String mDefaultBizAppId = "5060";
    /**
     * Filled by init; later used as the appid query value in the YY-side password, business and
     * bind-mobile URLs.
     */
    public static String yyAppId = "";
    // 当前登录用户uid
    public static long uid = 0;
    /**
     * Sent as the passport value in getH5Info and in the HY jump and business URLs; it is not
     * assigned anywhere in this class.
     */
    public static String passport = "";
    public static H5Config mH5Config = new H5Config();

    /**
     * Call this once before any other method, because the dispatch targets rely on LoginSDK and
     * LoginHYProxy having been initialised here.
     */
    public void init(Application application, String strYYAppId, String strYYBuzId, String strHYAppId) {
        // 必须使用application 的context初始化
        yyAppId = strYYAppId;
        // LoginSDK is initialised before the watcher is added, and both happen before the
        // anonymous login below, so the watcher is in place by the time this method issues a
        // login.
        LoginSDK.instance().init(application, strYYAppId, strYYBuzId);
        LoginSDK.instance().addEventWatcher(mEventWatcher);
        LoginHYProxy.getInstance().init(application, strHYAppId);
        LoginHYProxy.getInstance().anonymousLogin();
    }

    /**
     * 设置sdk服务调试模式
     */
    public void setDeveloper(boolean debug) {
        HuyaAuth.getInstance().setDeveloper(debug);
    }

    /**
     * 当前sdk服务是否在调试模式
     */
    public boolean isDeveloper() {
        return HuyaAuth.getInstance().isDeveloper();
    }

    // 设置 bypass
    public void setBypass(int pass, int defPass) {
        // Both integers are converted to SdkComType for local routing, and the same raw values go
        // to HuyaAuth, so both sides hold the same choice.
        mType = SdkComType.valueOf(pass);
        mDefaultType = SdkComType.valueOf(defPass);
        HuyaAuth.getInstance().setByPass(pass, defPass);
    }

    /**
     * 注册登录相关事件回掉
     *
     * @param watcher
     */
    public void addEventWatcher(EventWatcher watcher) {
        ProxyEventHandler.getInstance().addEventWatcher(watcher);
    }

    /**
     * 注销事件
     *
     * @param watcher
     */
    public void removeEventWatcher(EventWatcher watcher) {
        ProxyEventHandler.getInstance().removeEventWatcher(watcher);
    }

    /**
     * 设置被踢下线监听回调
     *
     * @param kickOffWatcher
     */
    public void setKickOffWatcher(ProxyEventHandler.kickOffWatcher kickOffWatcher) {
        ProxyEventHandler.getInstance().setKickOffWatcher(kickOffWatcher);
    }

    /**
     * Looks up the bypass for a third-party login by partner uid: the numeric uid is sent as 0 and
     * the open type is mapped through HuyaAuth.getThirdType. A null partner uid is sent as an
     * empty string.
     */
    private void getByPassFromThirdType(int type, String strUid, final ByPassCallBack back) {
        if (mIsLocalPass) {
            if (back != null)
                back.callback(mType);
            return;
        }
        if (strUid == null)
            strUid = "";
        HuyaAuth.getInstance().getByPass(0l, strUid, HuyaAuth.getInstance().getThirdType(type),
                new HuyaAuthCallBack<ResGetByPass>(ResGetByPass.class) {
                    @Override
                    public void hyCallBack(ResGetByPass response) {
                        // A ret of 0 in the response header is the only success case. Any other
                        // value, or a null response, reverts mType to the current mDefaultType and
                        // leaves mDefaultType unchanged.
                        if (response != null && response.getHeader().getRet() == 0) {
                            mType = SdkComType.valueOf(response.getBypass());
                            mDefaultType = SdkComType.valueOf(response.getDefaultBypass());
                        } else {
                            mType = mDefaultType;
                        }
                        if (back != null)
                            back.callback(mType);
                    }
                });
    }

    /**
     * Looks up the bypass by account text (passport, mobile or login account) with uid 0. The
     * update and fallback rules are the same as in getByPassFromThirdType.
     */
    private void getByPass(String strUser, final ByPassCallBack back) {
        if (mIsLocalPass) {
            if (back != null)
                back.callback(mType);
            return;
        }
        HuyaAuth.getInstance().getByPass(0l, strUser, "",
                new HuyaAuthCallBack<ResGetByPass>(ResGetByPass.class) {
                    @Override
                    public void hyCallBack(ResGetByPass response) {
                        if (response != null && response.getHeader().getRet() == 0) {
                            mType = SdkComType.valueOf(response.getBypass());
                            mDefaultType = SdkComType.valueOf(response.getDefaultBypass());
                        } else {
                            mType = mDefaultType;
                        }
                        if (back != null)
                            back.callback(mType);
                    }
                });
    }

    /**
     * Looks up the bypass by numeric uid, with empty account and third-type fields. It is used by
     * credLogin.
     */
    private void getByPass(long lUid, final ByPassCallBack back) {
        if (mIsLocalPass) {
            if (back != null)
                back.callback(mType);
            return;
        }
        HuyaAuth.getInstance().getByPass(lUid, "", "",
                new HuyaAuthCallBack<ResGetByPass>(ResGetByPass.class) {
                    @Override
                    public void hyCallBack(ResGetByPass response) {
                        if (response != null && response.getHeader().getRet() == 0) {
                            mType = SdkComType.valueOf(response.getBypass());
                            mDefaultType = SdkComType.valueOf(response.getDefaultBypass());
                        } else {
                            mType = mDefaultType;
                        }
                        if (back != null)
                            back.callback(mType);
                    }
                });
    }

    /*
        * 用户/手机/passport/email 账号登录
        * */
    public void loginPassport(String strPassport, String strPassword) {
        // Copies the arguments into final locals so the anonymous callback can capture them.
        final String strLocPaport = strPassport;
        final String strLocPswd = strPassword;
        getByPass(strPassport, new ByPassCallBack() {
            @Override
            public void callback(SdkComType type) {
                // Only HYTPYE_MAJOR_YY goes to the YY path, where LoginSimulate is called before
                // LoginYYProxy. Every other resolved type goes to LoginHYProxy.
                if (type == SdkComType.HYTPYE_MAJOR_YY) {
                    //YYSDK登陆
                    LoginSimulate.getInstance().loginPassport(strLocPaport, strLocPswd);
                    LoginYYProxy.getInstance().loginPassport(strLocPaport, strLocPswd);
                } else {
                    //虎牙登陆
                    LoginHYProxy.getInstance().loginPassport(strLocPaport, strLocPswd);
                }
            }
        });
    }

    /*
    * 发送用户登录短信
    * */
    public void loginSecondAuth_sendsms(long uid, String strPassport) {
        // Relies on mType as left by the lookup in the preceding loginPassport. The YY path is
        // keyed by passport, and every other type is keyed by uid.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().loginSecondAuth_sendsms(strPassport);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().loginSecondAuth_sendsms(uid);
        }
    }

    /*
     * 用户登录短信验证码校验
     * */
    public void loginSecondAuth_sms(long uid, String strPassport, String strSms, String strCookie) {
        // The branch follows mType from the earlier bypass lookup. strSms is passed only on the YY
        // path.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().loginSecondAuth_sms(strPassport, strSms, strCookie);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().loginSecondAuth_sms(uid, strCookie);
        }
    }

    /*
     * 验证码校验 刷新图片
     * */
    public void refreshPic(long uid, String strPassport) {
        // Shares the same mType branch as the other second-factor steps; mType must stay the same
        // across these steps for one login attempt.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().refreshPic(strPassport);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().refreshPic(uid);
        }
    }

    /*
     * 验证码校验 校验图片
     * */
    public void loginSecondAuth_pic(long uid, String strPassport, String strPicCode, String strCookie) {
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().loginSecondAuth_pic(strPassport, strPicCode, strCookie);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().loginSecondAuth_pic(uid, strCookie);
        }
    }

    /*
     * 手机令牌登录
     * */
    public void mobileTokenLogin(long uid, String strPassport, String strOtpCode, String strCookie) {
        // YY receives the passport and OTP code, and the other path receives the uid and cookie.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().mobileTokenLogin(strPassport, strOtpCode, strCookie);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().mobileTokenLogin(uid, strCookie);
        }
    }

    /*
     * 手机注册: 业务域名下手机号码是否注册检查
     * */
    public void checkUserRegister(String strMobile) {
        // Registration checks resolve the bypass by mobile number first, so the register_sendsms
        // and register_sms calls that follow use the type chosen here.
        final String strCheckMobile = strMobile;
        getByPass(strMobile, new ByPassCallBack() {
            @Override
            public void callback(SdkComType type) {
                if (type == SdkComType.HYTPYE_MAJOR_YY) {
                    //YYSDK登陆
                    LoginYYProxy.getInstance().checkUserRegister(strCheckMobile);
                } else {
                    //虎牙登陆
                    LoginHYProxy.getInstance().checkUserRegister(strCheckMobile);
                }
            }
        });
    }

    /*
     * 用户注册: 发送用户注册验证码
     * */
    public void register_sendsms(String strMobile) {
        // Uses mType without a lookup, so it assumes checkUserRegister has already run for this
        // mobile number.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().register_sendsms(strMobile);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().register_sendsms(strMobile);
        }
    }

    /*
     * 用户注册: 校验手机验证码并注册
     * */
    public void register_sms(String strMobile, String strSms, String strRegPW) {
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().register_sms(strMobile, strSms, strRegPW);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().register_sms(strMobile, strSms, strRegPW);
        }
    }

    /*
     * 修改密码: 检查登录账号
     * */
    public void checkPwdCP(String strLoginAccount) {
        // Password change for a logged-in user reuses the current mType and makes no lookup.
        // Compare checkPwdFP, which resolves the bypass by account first.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().checkModPwd(strLoginAccount);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().checkModPwdCP(strLoginAccount);
        }
    }


    /*
     * 找回密码: 检查登录账号
     * */
    public void checkPwdFP(String strLoginAccount) {
        // Password recovery resolves the bypass by account, since the user may not be logged in.
        // Both checks use checkModPwd on the YY path.
        final String strLocLoginAccount = strLoginAccount;
        getByPass(strLocLoginAccount, new ByPassCallBack() {
            @Override
            public void callback(SdkComType type) {
                if (type == SdkComType.HYTPYE_MAJOR_YY) {
                    //YYSDK登陆
                    LoginYYProxy.getInstance().checkModPwd(strLocLoginAccount);
                } else {
                    //虎牙登陆
                    LoginHYProxy.getInstance().checkModPwdFP(strLocLoginAccount);
                }
            }
        });
    }


    /*
     * 修改密码：发送修改密码短信
     * */
    public void modPwd_sendSms(long uid, String strPassport) {
        // The YY path is keyed by passport and the other path by uid; the type comes from the
        // current mType.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().modPwd_sendSms(strPassport);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().modPwd_sendSms(uid);
        }
    }

    /*
     * 修改密码：校验修改密码短信验证码
     * */
    public void modPwd_verifySms(long uid, String strPassport, String strPhoneCheckCode) {
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().modPwd_verifySms(strPassport, strPhoneCheckCode);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().modPwd_verifySms(uid, strPhoneCheckCode);
        }
    }

    /*
     * 修改密码
     * */
    public void modPwd(long uid, String strPassport, String strNewPwd) {
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().modPwd(strPassport, strNewPwd);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().modPwd(uid, strNewPwd);
        }
    }

    /*
     * 找回密码：发送找回密码验证码
     * */
    public void findPwd_sendSms(String strPassport, String strPhone) {
        // The non-YY path needs only the phone number; the YY path also takes the passport.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().findPwd_sendSms(strPassport, strPhone);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().findPwd_sendSms(strPhone);
        }
    }

    /*
     * 找回密码：校验找回密码短信验证码
     * */
    public void findPwd_verifySms(String strPassport, String strPhone, String strPhoneCheckCode) {
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().findPwd_verifySms(strPassport, strPhoneCheckCode);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().findPwd_verifySms(strPhone, strPhoneCheckCode);
        }
    }

    /*
     * 找回密码：根据验证码重置密码
     * */
    public void findPwd(String strPassport, String strPhone) {
        // Both paths receive the same two arguments; only the proxy changes.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().findPwd(strPassport, strPhone);
        } else {
            //虎牙登陆
            LoginHYProxy.getInstance().findPwd(strPassport, strPhone);
        }
    }

    /*
     * 滑动解锁验证，仅YY
     * */
    public void slideLogin(String strPassport, String strPhone, String strCookie) {
        // Has no effect unless mType is HYTPYE_MAJOR_YY.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().slideLogin(strPassport, strPhone, strCookie);
        }
    }

    /*
     * hw验证登录，仅YY
     * */
    public void hwLogin(String strPassport, String strPhone, String strCookie) {
        // Has no effect unless mType is HYTPYE_MAJOR_YY.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().hwLogin(strPassport, strPhone, strCookie);
        }
    }

    /*
     * 短信上行验证，仅YY
     * */
    public void smsUpVerify(String strPassport, String strPhone) {
        // Has no effect unless mType is HYTPYE_MAJOR_YY.
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            //YYSDK登陆
            LoginYYProxy.getInstance().smsUpVerify(strPassport, strPhone);
        }
    }

    /**
     * 注册白名单
     */
    public void insertVerifyAppid(String appId) {
        LoginSDK.instance().insertVerifyAppid(appId);
    }

    /**
     * 获取web侧认证ticket
     */
    public static String getWebToken() {
        // HYTPYE_MAJOR_YY asks LoginSDK, and HYTPYE_MAJOR_HY asks UAuth. Any other type leaves the
        // result null.
        String ticket = null;
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            ticket = LoginSDK.instance().getWebToken();
        } else if (mType == SdkComType.HYTPYE_MAJOR_HY) {
            // The login time is divided by 1000 before UAuth.synServerTime, so a value of
            // 1500000000123 is passed as 1500000000. The sync runs before each token request.
            long time = HuyaAuth.getInstance().getLoginTime();
            UAuth.synServerTime(time / 1000L);
            ticket = UAuth.getWebToken();
        }
        return ticket;
    }

    /**
     * 从udbauth拉取token
     *
     * @return 返回token串
     */
    public static String getToken(String appId) {
        // Same branch rule as getWebToken: LoginSDK for MAJOR_YY, UAuth after a time sync for
        // MAJOR_HY, and null for any other type.
        String token = null;
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            token = LoginSDK.instance().getToken(appId);
        } else if (mType == SdkComType.HYTPYE_MAJOR_HY) {
            long time = HuyaAuth.getInstance().getLoginTime();
            UAuth.synServerTime(time / 1000L);
            token = UAuth.getToken(appId);
        }
        return token;
    }

    public static String getToken2(String appId, String clientInfo) {
        // Same as getToken, with the clientInfo string passed through to whichever SDK the branch
        // selects.
        String token = null;
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            token = LoginSDK.instance().getToken2(appId, clientInfo);
        } else if (mType == SdkComType.HYTPYE_MAJOR_HY) {
            long time = HuyaAuth.getInstance().getLoginTime();
            UAuth.synServerTime(time / 1000L);
            token = UAuth.getToken2(appId, clientInfo);
        }
        return token;
    }

    /**
     * 从udbauth拉取token
     *
     * @return 返回token字节
     */
    public static byte[] getTokenB(String appId) {
        // Byte-array variant of getToken with the same branches and the same null result for other
        // types.
        byte[] token = null;
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            token = LoginSDK.instance().getTokenB(appId);
        } else if (mType == SdkComType.HYTPYE_MAJOR_HY) {
            long time = HuyaAuth.getInstance().getLoginTime();
            UAuth.synServerTime(time / 1000L);
            token = UAuth.getTokenB(appId);
        }
        return token;
    }

    public static byte[] getTokenB2(String appId, String clientInfo) {
        // Byte-array variant of getToken2; returns null unless mType is MAJOR_YY or MAJOR_HY.
        byte[] token = null;
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            token = LoginSDK.instance().getTokenB2(appId, clientInfo);
        } else if (mType == SdkComType.HYTPYE_MAJOR_HY) {
            long time = HuyaAuth.getInstance().getLoginTime();
            UAuth.synServerTime(time / 1000L);
            token = UAuth.getTokenB2(appId, clientInfo);
        }
        return token;
    }

    /**
     * Exchanges a token for a ticket from HuyaAuth under HuyaAuth's own mAppId. MAJOR_YY takes the
     * token straight from LoginSDK and stamps the static uid on the result. MAJOR_HY goes through
     * getToken. Any other type asks with an empty token.
     */
    public ResGetTicket getDefaultToken(String appId) {
        ResGetTicket ticket = null;
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            String token = LoginSDK.instance().getToken(appId);
            ticket = HuyaAuth.getInstance().getTicket(HuyaAuth.getInstance().mAppId, token, 0);
            if (ticket != null)
                ticket.setUid(uid);
        } else if (mType == SdkComType.HYTPYE_MAJOR_HY) {
            String token = getToken(appId);
            ticket = HuyaAuth.getInstance().getTicket(HuyaAuth.getInstance().mAppId, token, 0);
        } else {
            ticket = HuyaAuth.getInstance().getTicket(HuyaAuth.getInstance().mAppId, "", 0);
        }
        return ticket;
    }

    /**
     * Mirrors getDefaultToken, but uses mDefaultBizAppId as the token appid and requests a
     * RegInfo. The static uid is set on the result only on the MAJOR_YY branch.
     */
    public RegInfo getTrustInfo() {
        RegInfo info = null;
        if (mType == SdkComType.HYTPYE_MAJOR_YY) {
            String token = LoginSDK.instance().getToken(mDefaultBizAppId);
            info = HuyaAuth.getInstance().getTrustInfo(HuyaAuth.getInstance().mAppId, token, 0);
            if (info != null)
                info.setUid(uid);
        } else if (mType == SdkComType.HYTPYE_MAJOR_HY) {
            String token = getToken(mDefaultBizAppId);
            info = HuyaAuth.getInstance().getTrustInfo(HuyaAuth.getInstance().mAppId, token, 0);
        } else {
            info = HuyaAuth.getInstance().getTrustInfo(HuyaAuth.getInstance().mAppId, "", 0);
        }
        return info;
    }

    /**
     * Resolves the bypass for this uid, then picks credLoginYY only for MAJOR_YY and credLoginHY
     * for any other type.
     */
    public void credLogin(final long uid) {
        getByPass(uid, new ByPassCallBack() {
            @Override
            public void callback(SdkComType type) {
                if (type == SdkComType.HYTPYE_MAJOR_YY) {
                    credLoginYY(uid);
                } else {
                    credLoginHY(uid);
                }
            }
        });
    }

    /**
     * Builds the trust info for the current mType and passes it to HuyaAuth without checking it
     * first.
     */
    public void regTrustInfo() {
        RegInfo info = getTrustInfo();
        HuyaAuth.getInstance().regTrustInfo(info);
    }

    public void thirdLogin(final int openType, final String token, final ThirdLoginOption loginOption) {
        // The partner uid from the option, or an empty string when there is no option, is the key
        // used for the bypass lookup.
        String partnerUid = "";
        if (loginOption != null)
            partnerUid = loginOption.getPartnerUid();
        getByPassFromThirdType(openType, partnerUid, new ByPassCallBack() {
            @Override
            public void callback(SdkComType type) {
                if (type == SdkComType.HYTPYE_MAJOR_YY) {
                    //YYSDK登陆
                    LoginYYProxy.getInstance().thirdLogin(openType, token, loginOption);
                } else {
                    //虎牙登陆
                    LoginHYProxy.getInstance().thirdLogin(openType, token, loginOption);
                }
            }
        });
    }

    /*
     * 扫码登陆检测
     * */
    public void QRCodeCheckReq(String strSign, String strToken) {
        // The QR-code calls always go to LoginYYProxy, whatever mType holds.
        LoginYYProxy.getInstance().QRCodeCheckReq(strSign, strToken);
    }

    /*
     * 扫码登陆确认
     * */
    public void QRCodeConfirmReq(String strSign, String strToken) {
        LoginYYProxy.getInstance().QRCodeConfirmReq(strSign, strToken);
    }

    /*
     * 扫码登陆取消
     * */
    public void QRCodeCancelReq(String strSign, String strToken) {
        LoginYYProxy.getInstance().QRCodeCancelReq(strSign, strToken);
    }

    /**
     * 退出登入
     */
    public void loginOut() {
        // Uses mType.isHY() rather than comparing with a single constant, so every type that
        // SdkComType counts as HY logs out through LoginHYProxy.
        if (mType.isHY()) {
            LoginHYProxy.getInstance().loginOut();
        } else {
            LoginYYProxy.getInstance().loginOut();
        }
    }

    /**
     * 游客登陆
     */
    public void loginAnonymous(String strImei) {
        // Makes the same anonymous login call that init makes; the strImei argument is not used.
        LoginHYProxy.getInstance().anonymousLogin();
    }

    /**
     * Logs in with a stored credential on the YY path. If HuyaAuth has no bypass for the uid (0),
     * or its stored type matches mType, the credential comes from LoginSDK. Otherwise the original
     * YY credit saved by HuyaAuth is used, and only when its YY credential is non-empty.
     * LoginSimulate is told about the login after LoginYYProxy.
     */
    public void credLoginYY(long uid) {
        int type = HuyaAuth.getInstance().getByPassFromUid(uid);
        boolean bUseNewLogin = false;
        if (type == 0 || type == mType.getType()) {
            bUseNewLogin = true;
        }
        String strCred = LoginSDK.instance().getCredit(String.valueOf(uid));
        if (bUseNewLogin) {
            strCred = LoginSDK.instance().getCredit(String.valueOf(uid));
        } else {
            ResGetCred ret = HuyaAuth.getInstance().getCred(uid);
            if (ret != null) {
                if (!ret.getYyCred().isEmpty()) {
                    strCred = ret.getCreditYyOri();//使用保存的credit
                }

            }
        }
        LoginYYProxy.getInstance().credLogin(uid, strCred);
        LoginSimulate.getInstance().credLogin(uid);

    }


    /**
     * HYTPYE_HY logs in by uid alone. For other types, a stored bypass of 0 or one that differs
     * from mType sends the LoginSDK credit in Base64 with an empty third credential. A matching
     * bypass sends both credentials saved by HuyaAuth, or two empty strings if it has none.
     */
    public void credLoginHY(long uid) {
        if (mType == SdkComType.HYTPYE_HY) {
            LoginHYProxy.getInstance().credLogin(uid);
        } else {
            int type = HuyaAuth.getInstance().getByPassFromUid(uid);
            boolean bUseNewLogin = false;
            if (type == 0 || type != mType.getType()) {
                bUseNewLogin = true;
            }
            String strCred = "";
            String strThirdCred = "";
            if (bUseNewLogin) {
                strCred = LoginSDK.instance().getCredit(String.valueOf(uid));
                // Base64.DEFAULT wraps the output into lines and ends it with a newline, so the
                // encoded credit contains line breaks.
                strCred = Base64.encodeToString(strCred.getBytes(), Base64.DEFAULT);
                strThirdCred = "";
            } else {
                ResGetCred ret = HuyaAuth.getInstance().getCred(uid);
                if (ret != null) {
                    strCred = ret.getYyCred();
                    strThirdCred = ret.getHyCred();
                }
            }

            LoginHYProxy.getInstance().credLogin(uid, strCred, strThirdCred);
        }
    }

    /**
     * 当前账号是否是虎牙账号
     */
    public boolean isHuyaAccount() {
        return mType.isHY();
    }

    /**
     * 获取虎牙服务迁移链接
     *
     * @return 错误描述含"hymigrate"时返回其中的链接，否则返回空串
     */
    public String getMigrateUrl(String errDes) {
        // Returns an empty string unless mType counts as HY and errDes contains the marker
        // "hymigrate"; errDes must not be null once that first check passes.
        String strURL = "";
        if (!mType.isHY())
            return strURL;
        if (errDes.contains("hymigrate")) {
            strURL = getUrlFromDes(errDes);
        }
        return strURL;
    }

    /**
     * Runs the HuyaAuth binding on a new background thread and returns at once. The caller gets no
     * result or failure signal, and no order is guaranteed relative to later calls.
     */
    public void bindUidAndByPass(final int pass, final long uid) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HuyaAuth.getInstance().bindByPassAndUid(uid, pass);
            }
        }).start();
    }

    //h5用的账号信息
    public String getH5Info() {
        // The credential stays empty when no uid is set or when mType is neither MAJOR_YY nor
        // MAJOR_HY. Both branches encode the AuthSDK credit in Base64.DEFAULT.
        String credential = "";
        if (uid != 0) {
            if (LoginProxy.mType == SdkComType.HYTPYE_MAJOR_YY) {
                String credit = AuthSDK.getCredit(String.valueOf(uid));
                credential = Base64.encodeToString(credit.getBytes(), Base64.DEFAULT);
            } else if (LoginProxy.mType == SdkComType.HYTPYE_MAJOR_HY) {
                String credit = AuthSDK.getCredit(String.valueOf(uid));
                credential = Base64.encodeToString(credit.getBytes(), Base64.DEFAULT);
            }
        }
        return HuyaAuth.getInstance().getH5Info(uid, credential, passport);
    }

    /**
     * 获取加密h5token数据
     */
    public String getH5InfoEx() {
        return HuyaAuth.getInstance().getH5InfoEx(LoginProxy.uid);
    }

    /*
     * 获取注册界面地址
     * */
    public String getH5UrlRegister() {
        String strURL = "";
        if (isDeveloper()) {
            // The current time in milliseconds is added as a bare query string, so each call gives
            // a different URL. The developer flag picks the test host.
            strURL = "http://aq-test.dallevex.com/m/register.html?" + System.currentTimeMillis();
        } else {
            strURL = "https://aq.dallevex.com/m/register.html?" + System.currentTimeMillis();
        }
        return strURL;
    }

    /*
     * 获取找回密码界面地址
     * */
    public String getH5UrlFindPassword() {
        String strURL = "";
        if (isDeveloper()) {
            strURL = "http://aq-test.dallevex.com/m/find.html?" + System.currentTimeMillis();
        } else {
            strURL = "https://aq.dallevex.com/m/find.html?" + System.currentTimeMillis();
        }
        return strURL;
    }

    /*
     * 获取修改密码界面地址
     * */
    public String getH5UrlModifyPassword() {
        String strURL = "";
        // Only HYTPYE_HY gets the static pages. Every other type gets the page built below, whose
        // ticket comes from getWebToken, along with the uid, device id and device data.
        if (mType == SdkComType.HYTPYE_HY) {
            if (isDeveloper()) {
                strURL = "http://aq-test.dallevex.com/m/modify.html?" + System.currentTimeMillis();
            } else {
                strURL = "https://aq.dallevex.com/m/modify.html?" + System.currentTimeMillis();
            }
        } else {
            //https://aq.yy.com/p/pwd/chg/m/index.do?appid={1}&ticketType={2}&ticketAppid={3}&ticket={4}&yyuid={5}&deviceId={6}&deviceData={7}&from=huyaudb
            strURL = "https://aq.yy.com/p/pwd/chg/m/index.do?" + "appid=" + yyAppId;
            strURL += "&ticketType=" + "0";
            // Same value as mDefaultBizAppId, written as a literal here.
            strURL += "&ticketAppid=" + "5060";
            String webToken = LoginProxy.getWebToken();
            strURL += "&ticket=" + webToken;
            strURL += "&yyuid=" + LoginProxy.uid;
            String deviceId = HuyaAuth.getInstance().getDeviceId();
            strURL += "&deviceId=" + deviceId;
            String strDeviceData = AuthSDK.getDeviceData();
            strURL += "&deviceData=" + strDeviceData;
            strURL += "&from=huyaudb";
        }
        return strURL;
    }

    /**
     * 获取虎牙的otp验证码
     */
    public ResGetTicket getHyOtp() {
        return HuyaAuth.getInstance().getHyOtp();
    }

    /**
     * 从h5页面获取账号信息
     *
     * @param strData
     * @return 是否登入成功
     */
    public boolean loginH5Data(String strData) {
        boolean bRet = false;
        // Percent-decodes the input only when it contains '%'. If decoding throws, the exception
        // is printed and the raw text is parsed as it is.
        if (strData.contains("%")) {
            try {
                strData = URLDecoder.decode(strData, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ResLogin resLogin = HuyaAuth.getInstance().decodeH5Info(strData);
        if (resLogin != null && resLogin.getHeader().getRet() == 0) {
            String strYYCred = "";
            String strHYCred = "";
            long uid = 0;
            // A YY login block with a non-zero yyuid switches the routing to MAJOR_HY and takes
            // its credit. Anything else switches to HYTPYE_HY. In both cases the current default
            // type is kept.
            if (resLogin.getLoginData().getYyloginData() != null && resLogin.getLoginData().getYyloginData().getYyuid() != 0) {
                setBypass(SdkComType.HYTPYE_MAJOR_HY.getType(), mDefaultType.getType());
                strYYCred = resLogin.getLoginData().getYyloginData().getCredit();
            } else {
                setBypass(SdkComType.HYTPYE_HY.getType(), mDefaultType.getType());
            }
            if (resLogin.getLoginData().getApploginData() != null) {
                strHYCred = resLogin.getLoginData().getApploginData().getCred();
            }
            // The uid comes from the YY block when its yyuid is non-zero, and otherwise from the
            // app login block. This local uid is passed to credLogin and is not written to the
            // static LoginProxy.uid.
            if (resLogin.getLoginData().getYyloginData() != null && resLogin.getLoginData().getYyloginData().getYyuid() != 0) {
                uid = resLogin.getLoginData().getYyloginData().getYyuid();
            } else {
                uid = resLogin.getLoginData().getApploginData().getUid();
            }
            // Both cases log in through LoginHYProxy. The method returns true once the login is
            // issued, not when it succeeds.
            LoginHYProxy.getInstance().credLogin(uid, strYYCred, strHYCred);
            bRet = true;
        }
        return bRet;
    }

    /**
     * 获取登录跳转链接
     *
     */
    public String getLgnJumpUrl(String strHost, String busiId, String strUrl, String strDomain, String strKey) {
        String strRet = "";
        // Only HYTPYE_HY builds the ticket-based jump link. Every other type uses the YY link,
        // where strKey fills the client_ua parameter.
        if (mType == SdkComType.HYTPYE_HY) {
            strRet = getHyLgnJumpUrl(strHost, busiId, strUrl, strDomain);
        } else {
            strRet = getYYLgnJumpUrl(strHost, busiId, strUrl, strDomain, strKey);
        }
        return strRet;
    }

    public String getBusinessUrl(String url, String busiId, String version, String clientUa) {
        String strRet = "";
        // Same split as getLgnJumpUrl: HYTPYE_HY uses the HuyaAuth ticket, and every other type
        // uses the web token.
        if (mType == SdkComType.HYTPYE_HY) {
            strRet = getHYBusinessUrl(url, busiId, version, clientUa);
        } else {
            strRet = getYYBusinessUrl(url, busiId, version, clientUa);
        }
        return strRet;
    }

    public String getHyLgnJumpUrl(String strHost, String busiId, String busiUrl, String domainList) {
        // Nine placeholders, filled in order: uid, appid, ticket, ticketType, busiId, busiUrl,
        // domain list, passport and bypass code. The developer flag switches to the test host.
        String strUrl = "https://udblgn.dallevex.com/login/ticket?uid=%s&appid=%s&ticket=%s" + "&ticketType=%d&busiId=%s&cks=true&busiUrl=%s&reqDomainList=%s&passport=%s&bypass=%d";
        if (isDeveloper()) {
            strUrl = "http://udblgn-test.dallevex.com/login/ticket?uid=%s&appid=%s&ticket=%s" + "&ticketType=%d&busiId=%s&cks=true&busiUrl=%s&reqDomainList=%s&passport=%s&bypass=%d";
        }
        ResGetTicket ret = getDefaultToken("5060");
        String strBusiUrl = "";
        String strToken = "";
        // Ticket type falls back to 2 when no ticket is returned or encoding throws. In that case
        // the ticket parameter stays empty.
        int type = 2;
        try {
            strBusiUrl = URLEncoder.encode(busiUrl, "UTF-8");
            if (ret != null) {
                strToken = URLEncoder.encode(ret.getToken(), "UTF-8");
                type = ret.getTokenType();
            }
        } catch (Exception e) {
            e.printStackTrace();
            type = 2;
        }

        // strHost does not appear in the formatted result. The bypass code comes from the current
        // mType.
        return String.format(strUrl, String.valueOf(uid), HuyaAuth.getInstance().mAppId, strToken, type
                , busiId, strBusiUrl, domainList, passport, mType.getType());
    }


    // 在业务url后拼接虎牙票据参数
    private String getHYBusinessUrl(String url, String busiId, String version, String clientUa) {
        // Builds the same ticket parameters as getHYBusinessUrlParam and appends them to url.
        ResGetTicket ret = getDefaultToken("5060");
        String strToken = "";
        int type = 2;
        if (ret != null) {
            try {
                strToken = URLEncoder.encode(ret.getToken(), "UTF-8");
                type = ret.getTokenType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String strParam = String.format("uid=%s&appid=%s&ticket=%s&ticketType=%d&busiId=%s"
                        + "&huyalgn=1&version=%s&client_ua=%s&passport=%s&bypass=%d"
                , String.valueOf(uid), HuyaAuth.getInstance().mAppId, strToken, type, busiId, version, clientUa, passport, mType.getType());

        // Joins with '&' when the URL already has a query, and with '?' otherwise. For example,
        // "a?x=1" becomes "a?x=1&uid=..." and "a" becomes "a?uid=...".
        if (url.contains("?")) {
            url += "&" + strParam;
        } else {
            url += "?" + strParam;
        }
        return url;
    }

    public String getHYBusinessUrlParam(String busiId, String version, String clientUa) {
        // Returns only the query string that getHYBusinessUrl appends, with the same defaults: an
        // empty ticket and type 2 when no ticket is available.
        ResGetTicket ret = getDefaultToken("5060");
        String strToken = "";
        int type = 2;
        if (ret != null) {
            try {
                strToken = URLEncoder.encode(ret.getToken(), "UTF-8");
                type = ret.getTokenType();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String strParam = String.format("uid=%s&appid=%s&ticket=%s&ticketType=%d&busiId=%s"
                        + "&huyalgn=1&version=%s&client_ua=%s&passport=%s&bypass=%d"
                , String.valueOf(uid), HuyaAuth.getInstance().mAppId, strToken, type, busiId, version, clientUa, passport, mType.getType());



        return strParam;
    }


    private String getYYLgnJumpUrl(String strHost, String busiId, String busiUrl, String domainList, String clientUa) {
        // The web token follows getWebToken's rules, so it can be null. Only busiUrl is
        // percent-encoded before formatting.
        String ticket = LoginProxy.getWebToken();
        String strBusiUrl = "";
        try {
            strBusiUrl = URLEncoder.encode(busiUrl, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strUrl = "https://%s/lgn/jump/authentication.do?ticket=%s&appid=5060&busiId=%s&busiUrl=%s&yyuid=%s&reqDomainList=%s&action=authenticate&client_ua=%s";
        return String.format(strUrl, strHost, ticket, busiId, strBusiUrl, String.valueOf(uid), domainList, clientUa);
    }

    private String getYYBusinessUrl(String url, String busiId, String version, String clientUa) {
        String ticket = LoginProxy.getWebToken();
        // Ticket type 0 and ticket appid 5060 are fixed here. The device id is sent empty, and the
        // device data comes from AuthSDK.
        String strParam = String.format("appid=%s&ticket=%s&ticketType=%d"
                        + "&ticketAppid=%d&busiId=%s&yyuid=%s&deviceId=%s" +
                        "&deviceData=%s&version=%s&client_ua=%s"
                , yyAppId, ticket, 0, 5060, busiId, String.valueOf(uid),
                "", AuthSDK.getDeviceData(), version, clientUa);
        if (url.contains("?")) {
            url += "&" + strParam;
        } else {
            url += "?" + strParam;
        }
        return url;
    }


    // 从描述文本中提取href链接
    public String getUrlFromDes(String strDes) {
        // Finds the first href attribute, whether its value is in double quotes, single quotes or
        // unquoted, then removes the attribute name, the quote characters and the spaces. For
        // example, ' href="x/y"' becomes "x/y". The result is empty when there is no match.
        String strRet = "";
        Pattern p = Pattern.compile("\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(strDes);
        if (m.find()) {
            strRet = m.group();

            strRet = strRet.replaceAll("href\\s*=\\s*(['|\"]*)", "");
            strRet = strRet.replaceAll("['|\"]", "");
            strRet = strRet.replaceAll(" ", "");
        }
        return strRet;
    }

    /**
     * Read by isBindMobile; nothing in this class assigns it.
     */
    public static String mobileMask = "";

    /**
     * 当前账号是否绑定了手机
     */
    public boolean isBindMobile() {
        // A mask longer than 5 characters counts as a bound phone; the empty default and null both
        // count as unbound.
        return mobileMask != null && mobileMask.length() > 5;
    }

    /**
     * 获取绑定手机的url
     */
    public String getBindMobileUrl() {
        String strUrl = "";
        // HYTPYE_HY gets the change-binding page once a phone is bound, and the bind page
        // otherwise. Every other type gets the YY page.
        if (mType == SdkComType.HYTPYE_HY) {
            strUrl = getHyBindMobileUrl();
            if (isBindMobile()) {
                strUrl = getHyChangeBindMobileUrl();
            }

        } else {
            strUrl = getYYBindMobileUrl();
        }
        return strUrl;
    }

    private String getHyBindMobileUrl() {
        if (isDeveloper()) {
            return "http://aq-test.dallevex.com/m/bind/bind_tel.html";
        } else {
            return "https://aq.dallevex.com/m/bind/bind_tel.html";
        }
    }

    private String getHyChangeBindMobileUrl() {
        if (isDeveloper()) {
            return "http://aq-test.dallevex.com/m/bind/yes_bind_tel.html";
        } else {
            return "https://aq.dallevex.com/m/bind/yes_bind_tel.html";
        }
    }

    private String getYYBindMobileUrl() {
        // Builds the URL with the same parameter layout as getYYBusinessUrl, without busiId,
        // version or client_ua.
        String ticket = LoginProxy.getWebToken();
        String strUrl = "https://aq.yy.com/p/mb/mob/mnew/indexv2.do?";
        String strParam = String.format("appid=%s&ticket=%s&ticketType=%d"
                        + "&ticketAppid=%d&yyuid=%s&deviceId=%s" +
                        "&deviceData=%s"
                , yyAppId, ticket, 0, 5060, String.valueOf(uid),
                "", AuthSDK.getDeviceData());


        return strUrl + strParam;
    }


    /**
     * Receives the resolved type from the getByPass helpers. When mIsLocalPass is set, it is
     * called before the helper returns; otherwise it is called from the HuyaAuth response
     * callback.
     */
    interface ByPassCallBack {
        public void callback(SdkComType type);
    }

}
