package com.selsavik;

import android.app.Application;
import android.util.Log;

import com.sydarel.HuyaAuth;
import com.sydarel.HuyaAuthCallBack;
import com.sydarel.bean.ResBase;
import com.sydarel.bean.ResGetCred;
import com.sydarel.bean.ResLogin;
import com.sydarel.bean.ResLoginAntiViolent;
import com.sydarel.bean.ResLoginCred;
import com.sydarel.bean.ResLoginSecondAuth;
import com.sydarel.bean.ResLoginSessionSendSms;
import com.sydarel.bean.ThirdLoginOption;
import com.yy.udbauth.AuthEvent;

/**
 * @description: 虎牙登录SDK，接入虎牙登录
 * HY counterpart of LoginYYProxy. Each method sends one HuyaAuth request; its answer is turned
 * into the AuthEvent a YY request gives and sent through ProxyEventHandler, so watchers see one
 * kind of event whatever the back-end.
 */
public class LoginHYProxy {
    private static final String TAG = "LoginHYProxy";

    /**
     * Account flows, told apart in HuyaAuth's account, SMS and password calls.
     */
    static final int FLOW_REGISTER = 1;
    static final int FLOW_MOD_PWD = 2;
    static final int FLOW_FIND_PWD = 3;

    /**
     * Second-factor strategies answered through loginSecondAuth: 8 is the SMS code (as in
     * LoginSimulate), 2 the mobile token (the YY number for it).
     */
    static final int STRATEGY_SMS = 8;
    static final int STRATEGY_MOBILE_TOKEN = 2;

    /**
     * uiAction when no answer came back, and of the LoginEvent sent on logout. Any nonzero value
     * makes ProxyEventHandler clear the login state.
     */
    static final int UI_ACTION_FAILED = 1;
    static final int UI_ACTION_LOGOUT = -1;

    private static LoginHYProxy mInstance = null;

    public static synchronized LoginHYProxy getInstance() {
        if (mInstance == null) {
            mInstance = new LoginHYProxy();
        }
        return mInstance;
    }

    public void init(Application application, String appId) {
        HuyaAuth.getInstance().init(application, appId);
    }

    /**
     * Starts a guest session; HuyaAuth keeps it, so nothing is sent to the watchers.
     */
    public void anonymousLogin() {
        HuyaAuth.getInstance().anonymousLogin(new HuyaAuthCallBack<ResLogin>(ResLogin.class) {
            @Override
            public void hyCallBack(ResLogin data) {
                if (data == null || data.getHeader() == null || data.getHeader().getRet() != 0) {
                    Log.e(TAG, "anonymous login failed");
                }
            }
        });
    }

    public void loginPassport(String account, String pwd) {
        HuyaAuth.getInstance().login(account, pwd, loginCallBack(ResLogin.class));
    }

    public void loginSecondAuth_sendsms(long uid) {
        HuyaAuth.getInstance().sendLoginSessionSms(uid, resultCallBack(ResLoginSessionSendSms.class, new AuthEvent.SendSmsEvent()));
    }

    public void loginSecondAuth_sms(long uid, String code) {
        HuyaAuth.getInstance().loginSecondAuth(uid, STRATEGY_SMS, code, loginCallBack(ResLoginSecondAuth.class));
    }

    public void loginSecondAuth_pic(long uid, String code) {
        // The picture code answers the anti brute-force strategy.
        HuyaAuth.getInstance().loginAntiViolent(uid, code, loginCallBack(ResLoginAntiViolent.class));
    }

    public void mobileTokenLogin(long uid, String code) {
        HuyaAuth.getInstance().loginSecondAuth(uid, STRATEGY_MOBILE_TOKEN, code, loginCallBack(ResLoginSecondAuth.class));
    }

    public void refreshPic(long uid) {
        HuyaAuth.getInstance().refreshPic(uid, resultCallBack(ResBase.class, new AuthEvent.RefreshPicEvent()));
    }

    public void checkUserRegister(String mobile) {
        HuyaAuth.getInstance().checkAccount(mobile, FLOW_REGISTER, resultCallBack(ResBase.class, new AuthEvent.CheckRegisterEvent()));
    }

    public void register_sendsms(String mobile) {
        HuyaAuth.getInstance().sendSms(0, mobile, FLOW_REGISTER, resultCallBack(ResBase.class, new AuthEvent.SendSmsEvent()));
    }

    /**
     * Registers and logs in, so the answer is a login event.
     */
    public void register_sms(String mobile, String sms, String pwd) {
        HuyaAuth.getInstance().regLogin(mobile, sms, pwd, loginCallBack(ResLogin.class));
    }

    public void checkModPwdCP(String account) {
        HuyaAuth.getInstance().checkAccount(account, FLOW_MOD_PWD, resultCallBack(ResBase.class, new AuthEvent.CheckModPwdEvent()));
    }

    public void checkModPwdFP(String account) {
        HuyaAuth.getInstance().checkAccount(account, FLOW_FIND_PWD, resultCallBack(ResBase.class, new AuthEvent.CheckModPwdEvent()));
    }

    public void modPwd_sendSms(long uid) {
        HuyaAuth.getInstance().sendSms(uid, "", FLOW_MOD_PWD, resultCallBack(ResBase.class, new AuthEvent.SendSmsEvent()));
    }

    public void modPwd_verifySms(long uid, String code) {
        HuyaAuth.getInstance().verifySms(uid, "", FLOW_MOD_PWD, code, resultCallBack(ResBase.class, new AuthEvent.VerifySmsCodeEvent()));
    }

    public void modPwd(long uid, String pwd) {
        HuyaAuth.getInstance().setPassword(uid, "", pwd, resultCallBack(ResBase.class, new AuthEvent.ModifyPwdEvent()));
    }

    public void findPwd_sendSms(String phone) {
        HuyaAuth.getInstance().sendSms(0, phone, FLOW_FIND_PWD, resultCallBack(ResBase.class, new AuthEvent.SendSmsEvent()));
    }

    public void findPwd_verifySms(String phone, String code) {
        HuyaAuth.getInstance().verifySms(0, phone, FLOW_FIND_PWD, code, resultCallBack(ResBase.class, new AuthEvent.VerifySmsCodeEvent()));
    }

    public void findPwd(String account, String pwd) {
        HuyaAuth.getInstance().setPassword(0, account, pwd, resultCallBack(ResBase.class, new AuthEvent.ModifyPwdEvent()));
    }

    public void thirdLogin(int openType, String token, ThirdLoginOption option) {
        HuyaAuth.getInstance().thirdLogin(openType, token, option, loginCallBack(ResLogin.class));
    }

    /**
     * Ends the HY session and tells the watchers with a logout LoginEvent, which clears the login
     * state and starts a new guest session.
     */
    public void loginOut() {
        HuyaAuth.getInstance().logout();
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        event.uiAction = UI_ACTION_LOGOUT;
        ProxyEventHandler.getInstance().dispatchAuthEvent(event);
    }

    /**
     * Logs in with the HY credential saved for the uid (HY-only accounts).
     */
    public void credLogin(long uid) {
        ResGetCred cred = HuyaAuth.getInstance().getCred(uid);
        credLogin(uid, "", cred != null ? cred.getHyCred() : "");
    }

    public void credLogin(long uid, String yyCred, String hyCred) {
        HuyaAuth.getInstance().loginCred(uid, hyCred, yyCred, loginCallBack(ResLoginCred.class));
    }

    private <T extends ResLogin> HuyaAuthCallBack<T> loginCallBack(Class<T> clazz) {
        return new HuyaAuthCallBack<T>(clazz) {
            @Override
            public void hyCallBack(T data) {
                ProxyEventHandler.getInstance().dispatchAuthEvent(toLoginEvent(data));
            }
        };
    }

    /**
     * The event gets uiAction 0 on success, the header's ret on a refusal, UI_ACTION_FAILED with
     * no answer.
     */
    private <T extends ResBase> HuyaAuthCallBack<T> resultCallBack(Class<T> clazz, final AuthEvent.AuthBaseEvent event) {
        return new HuyaAuthCallBack<T>(clazz) {
            @Override
            public void hyCallBack(T data) {
                event.uiAction = data != null && data.getHeader() != null ? data.getHeader().getRet() : UI_ACTION_FAILED;
                ProxyEventHandler.getInstance().dispatchAuthEvent(event);
            }
        };
    }

    /**
     * A further strategy asked by the server becomes the uiAction (with the uid to answer it for).
     * On success the uid is the YY uid when the account has one, else the HY uid, as in
     * LoginProxy.loginH5Data.
     */
    static AuthEvent.LoginEvent toLoginEvent(ResLogin res) {
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        event.uiAction = UI_ACTION_FAILED;
        if (res == null || res.getHeader() == null) {
            return event;
        }
        if (res.getLoginStrategy() != null && res.getLoginStrategy().size() > 0) {
            event.uiAction = (int) res.getLoginStrategy().get(0).getStrategy();
            event.uid = String.valueOf(res.getLoginStrategy().get(0).getUid());
            return event;
        }
        ResLogin.LoginData data = res.getLoginData();
        if (res.getHeader().getRet() != 0) {
            event.uiAction = res.getHeader().getRet();
        } else if (data != null && (data.getYyloginData() != null && data.getYyloginData().getYyuid() != 0 || data.getApploginData() != null)) {
            long uid = data.getYyloginData() != null && data.getYyloginData().getYyuid() != 0
                    ? data.getYyloginData().getYyuid() : data.getApploginData().getUid();
            event.uiAction = 0;
            event.uid = String.valueOf(uid);
            event.passport = data.passport != null ? data.passport : "";
            event.mobileMask = data.mobileMask != null ? data.mobileMask : "";
        }
        return event;
    }
}
