/*
 * Stand-in for the HY sign-in SDK entry com.sydarel.HuyaAuth (not in this tree). No server: each
 * call is answered at once, on the calling thread, computed from the request against an in-memory
 * account table holding one HY-only test account (TEST_ACCOUNT / TEST_PASSWORD, uid TEST_UID,
 * bypass 3). Every SMS, picture or token code equals TEST_CODE. Asynchronous calls hand their
 * answer as JSON to HuyaAuthCallBack.hyCallBackData, as the real SDK does.
 */
package com.sydarel;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.sydarel.bean.RegInfo;
import com.sydarel.bean.ResBase;
import com.sydarel.bean.ResGetByPass;
import com.sydarel.bean.ResGetCred;
import com.sydarel.bean.ResGetTicket;
import com.sydarel.bean.ResHeader;
import com.sydarel.bean.ResLogin;
import com.sydarel.bean.ResLoginAntiViolent;
import com.sydarel.bean.ResLoginCred;
import com.sydarel.bean.ResLoginSecondAuth;
import com.sydarel.bean.ResLoginSessionSendSms;
import com.sydarel.bean.ThirdLoginOption;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class HuyaAuth {
    public static final String TEST_ACCOUNT = "hytest";
    public static final String TEST_PASSWORD = "hy123456";
    public static final long TEST_UID = 20001L;
    public static final String TEST_CODE = "123456";
    /** Header ret of a wrong password or code, and of an unknown account. */
    public static final int RET_WRONG = 1;
    public static final int RET_NO_ACCOUNT = 2;

    private static HuyaAuth sInstance;

    public String mAppId = "";
    private volatile boolean mLogin;
    private volatile boolean mDeveloper;
    private int mDefByPass = 1;
    private volatile long mUid;
    private volatile long mLoginTime;
    private volatile long mAnonymousUid;
    private final AtomicLong mNext = new AtomicLong(20100);
    private final Map<String, String> mPasswords = new ConcurrentHashMap<>();  // account -> password
    private final Map<String, Long> mUids = new ConcurrentHashMap<>();         // account -> uid
    private final Map<Long, Integer> mByPass = new ConcurrentHashMap<>();      // uid -> bound bypass
    private final Map<Long, String> mHyCreds = new ConcurrentHashMap<>();      // uid -> issued credential

    private HuyaAuth() {
        mPasswords.put(TEST_ACCOUNT, TEST_PASSWORD);
        mUids.put(TEST_ACCOUNT, TEST_UID);
        mByPass.put(TEST_UID, 3);
    }

    public static synchronized HuyaAuth getInstance() {
        if (sInstance == null) {
            sInstance = new HuyaAuth();
        }
        return sInstance;
    }

    public void init(Context context, String appId) {
        mAppId = appId;
    }

    public void setLogin(boolean login) {
        mLogin = login;
    }

    public boolean isLogin() {
        return mLogin;
    }

    public void setDeveloper(boolean developer) {
        mDeveloper = developer;
    }

    public boolean isDeveloper() {
        return mDeveloper;
    }

    public void setByPass(int pass, int defPass) {
        mDefByPass = defPass;
        if (mUid != 0) {
            mByPass.put(mUid, pass);
        }
    }

    /** No server here: the long-link state and host are not used. */
    public void setIsTcp(boolean isTcp) {
    }

    public void setHost(String host) {
    }

    public void pushMessage(long uri, String base64) {
        Log.d("HuyaAuth", "push " + uri + ": " + base64);
    }

    /** Bypass bound to the uid, or to the account's uid; otherwise the default. */
    public void getByPass(long uid, String user, String thirdType, HuyaAuthCallBack<ResGetByPass> cb) {
        Long known = uid != 0 ? Long.valueOf(uid) : mUids.get(String.valueOf(user));
        Integer pass = known != null ? mByPass.get(known) : null;
        ResGetByPass res = new ResGetByPass();
        res.header = header(0);
        res.bypass = pass != null ? pass : mDefByPass;
        res.defaultBypass = mDefByPass;
        answer(cb, res);
    }

    public String getThirdType(int openType) {
        switch (openType) {
            case 3:
                return "wechat";
            case 4:
                return "qq";
            case 5:
                return "weibo";
            default:
                return "";
        }
    }

    public int getByPassFromUid(long uid) {
        Integer pass = mByPass.get(uid);
        return pass != null ? pass : 0;
    }

    public void bindByPassAndUid(long uid, int pass) {
        mByPass.put(uid, pass);
    }

    public long getLoginTime() {
        return mLoginTime;
    }

    /** The given token as ticket; without one, a ticket of the HY session (or of the guest). */
    public ResGetTicket getTicket(String appId, String token, int type) {
        ResGetTicket ticket = new ResGetTicket();
        long uid = mUid != 0 ? mUid : mAnonymousUid;
        ticket.uid = uid;
        ticket.tokenType = type;
        ticket.token = token != null && !token.isEmpty() ? token : "hyticket-" + appId + "-" + uid;
        return ticket;
    }

    public ResGetTicket getHyOtp() {
        ResGetTicket otp = new ResGetTicket();
        otp.uid = mUid;
        otp.token = String.valueOf(100000 + Math.abs((mUid + System.currentTimeMillis() / 30000) % 900000));
        return otp;
    }

    public RegInfo getTrustInfo(String appId, String token, int type) {
        RegInfo info = new RegInfo();
        info.uid = mUid;
        return info;
    }

    public void regTrustInfo(RegInfo info) {
    }

    /** The credentials issued at the uid's last login, or null. */
    public ResGetCred getCred(long uid) {
        String hyCred = mHyCreds.get(uid);
        if (hyCred == null) {
            return null;
        }
        ResGetCred cred = new ResGetCred();
        cred.hyCred = hyCred;
        return cred;
    }

    public String getDeviceId() {
        return "stub-device-id";
    }

    public String getH5Info(long uid, String credential, String passport) {
        return JSON.toJSONString(loginRes(uid, credential, passport));
    }

    public String getH5InfoEx(long uid) {
        return Base64.encodeToString(getH5Info(uid, "", "").getBytes(), Base64.NO_WRAP);
    }

    public ResLogin decodeH5Info(String data) {
        try {
            return JSON.parseObject(data, ResLogin.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Starts a new guest session with a uid of its own. */
    public void anonymousLogin(HuyaAuthCallBack<ResLogin> cb) {
        mAnonymousUid = mNext.incrementAndGet();
        ResLogin res = new ResLogin();
        res.header = header(0);
        res.loginData = new ResLogin.LoginData();
        res.loginData.apploginData = new ResLogin.AppLoginData();
        res.loginData.apploginData.uid = mAnonymousUid;
        answer(cb, res);
    }

    public long getAnonymousUid() {
        return mAnonymousUid;
    }

    public void login(String account, String pwd, HuyaAuthCallBack<ResLogin> cb) {
        String known = mPasswords.get(String.valueOf(account));
        answer(cb, known == null ? withRet(new ResLogin(), RET_NO_ACCOUNT)
                : known.equals(pwd) ? session(new ResLogin(), account) : withRet(new ResLogin(), RET_WRONG));
    }

    public void loginAntiViolent(long uid, String code, HuyaAuthCallBack<ResLoginAntiViolent> cb) {
        answer(cb, codeLogin(new ResLoginAntiViolent(), uid, code));
    }

    public void sendLoginSessionSms(long uid, HuyaAuthCallBack<ResLoginSessionSendSms> cb) {
        ResLoginSessionSendSms res = new ResLoginSessionSendSms();
        res.header = header(accountOf(uid) != null ? 0 : RET_NO_ACCOUNT);
        answer(cb, res);
    }

    public void loginSecondAuth(long uid, int strategy, String code, HuyaAuthCallBack<ResLoginSecondAuth> cb) {
        answer(cb, codeLogin(new ResLoginSecondAuth(), uid, code));
    }

    /** Succeeds with the HY credential issued for the uid, or with a YY credit for a known uid. */
    public void loginCred(long uid, String hyCred, String yyCredit, HuyaAuthCallBack<ResLoginCred> cb) {
        String account = accountOf(uid);
        boolean ok = account != null && ((hyCred != null && hyCred.equals(mHyCreds.get(uid)))
                || (yyCredit != null && !yyCredit.trim().isEmpty()));
        answer(cb, ok ? session(new ResLoginCred(), account) : withRet(new ResLoginCred(), RET_WRONG));
    }

    public void thirdLogin(int openType, String token, ThirdLoginOption option, HuyaAuthCallBack<ResLogin> cb) {
        if (token == null || token.isEmpty()) {
            answer(cb, withRet(new ResLogin(), RET_WRONG));
            return;
        }
        String partner = option != null && option.partnerUid != null ? option.partnerUid : Integer.toHexString(token.hashCode());
        String account = getThirdType(openType) + "_" + partner;
        if (!mUids.containsKey(account)) {
            mPasswords.put(account, "");
            mUids.put(account, mNext.incrementAndGet());
        }
        answer(cb, session(new ResLogin(), account));
    }

    public void refreshPic(long uid, HuyaAuthCallBack<ResBase> cb) {
        answer(cb, withRet(new ResBase(), accountOf(uid) != null ? 0 : RET_NO_ACCOUNT));
    }

    /** flow 1 (register): ret 0 if the account is free; other flows: ret 0 if it exists. */
    public void checkAccount(String account, int flow, HuyaAuthCallBack<ResBase> cb) {
        boolean exists = mUids.containsKey(String.valueOf(account));
        answer(cb, withRet(new ResBase(), exists == (flow != 1) ? 0 : RET_NO_ACCOUNT));
    }

    public void sendSms(long uid, String mobile, int flow, HuyaAuthCallBack<ResBase> cb) {
        answer(cb, withRet(new ResBase(), uid != 0 || (mobile != null && !mobile.isEmpty()) ? 0 : RET_NO_ACCOUNT));
    }

    public void verifySms(long uid, String mobile, int flow, String code, HuyaAuthCallBack<ResBase> cb) {
        answer(cb, withRet(new ResBase(), TEST_CODE.equals(code) ? 0 : RET_WRONG));
    }

    /** Registers the mobile with the password when the code is right, then logs it in. */
    public void regLogin(String mobile, String code, String pwd, HuyaAuthCallBack<ResLogin> cb) {
        if (!TEST_CODE.equals(code) || mobile == null || mUids.containsKey(mobile)) {
            answer(cb, withRet(new ResLogin(), RET_WRONG));
            return;
        }
        mPasswords.put(mobile, pwd);
        mUids.put(mobile, mNext.incrementAndGet());
        answer(cb, session(new ResLogin(), mobile));
    }

    /** New password for the account named, or for the uid's account when none is named. */
    public void setPassword(long uid, String account, String pwd, HuyaAuthCallBack<ResBase> cb) {
        String target = account != null && !account.isEmpty() ? account : accountOf(uid);
        boolean ok = target != null && mPasswords.containsKey(target);
        if (ok) {
            mPasswords.put(target, pwd);
        }
        answer(cb, withRet(new ResBase(), ok ? 0 : RET_NO_ACCOUNT));
    }

    public void logout() {
        mUid = 0;
    }

    private String accountOf(long uid) {
        for (Map.Entry<String, Long> e : mUids.entrySet()) {
            if (e.getValue() == uid) {
                return e.getKey();
            }
        }
        return null;
    }

    private <T extends ResLogin> T codeLogin(T res, long uid, String code) {
        String account = accountOf(uid);
        return account == null ? withRet(res, RET_NO_ACCOUNT) : TEST_CODE.equals(code) ? session(res, account) : withRet(res, RET_WRONG);
    }

    /** Makes the account the HY session and fills the answer with its data and a new credential. */
    private <T extends ResLogin> T session(T res, String account) {
        long uid = mUids.get(account);
        mUid = uid;
        mLoginTime = System.currentTimeMillis();
        String cred = "hycred-" + uid + "-" + mNext.incrementAndGet();
        mHyCreds.put(uid, cred);
        ResLogin data = loginRes(uid, "", account);
        res.header = data.header;
        res.loginData = data.loginData;
        res.loginData.apploginData.cred = cred;
        res.loginData.mobileMask = account.matches("\\d{11}") ? account.substring(0, 3) + "****" + account.substring(7) : "";
        return res;
    }

    private static ResLogin loginRes(long uid, String yyCredit, String passport) {
        ResLogin res = new ResLogin();
        res.header = header(0);
        res.loginData = new ResLogin.LoginData();
        res.loginData.passport = passport != null ? passport : "";
        res.loginData.apploginData = new ResLogin.AppLoginData();
        res.loginData.apploginData.uid = uid;
        if (yyCredit != null && !yyCredit.isEmpty()) {
            res.loginData.yyloginData = new ResLogin.YyLoginData();
            res.loginData.yyloginData.yyuid = uid;
            res.loginData.yyloginData.credit = yyCredit;
        }
        return res;
    }

    private static <T extends ResBase> T withRet(T res, int ret) {
        res.header = header(ret);
        return res;
    }

    private static ResHeader header(int ret) {
        ResHeader header = new ResHeader();
        header.ret = ret;
        return header;
    }

    private static void answer(HuyaAuthCallBack<?> cb, Object res) {
        if (cb != null) {
            cb.hyCallBackData(JSON.toJSONString(res));
        }
    }
}
