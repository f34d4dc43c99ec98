package com.sydarel;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dallevex.jce.wup.UniPacket;
import com.selsavik.ProxyEventHandler;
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

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The HY sign-in client. Each request is a UniPacket of servant SERVANT, named after the call,
 * with a "context" buffer that its answer carries back and a "req" buffer holding the JSON
 * arguments. It goes out on the long link while that is up (setIsTcp), else over HTTP through
 * HuyaWupNet; the JSON in the answer's "rsp" buffer goes to the request's HuyaAuthCallBack, or
 * null when no answer came. Accounts, codes, uids, tickets and credentials are the server's; the
 * client keeps the session it was given, the guest uid, the bypass bound to each uid and the
 * device id.
 */
public class HuyaAuth {
    private static final String TAG = "HuyaAuth";
    private static final String SERVANT = "hyudb";

    private static HuyaAuth sInstance;

    public String mAppId = "";
    private volatile boolean mLogin;
    private volatile boolean mDeveloper;
    volatile boolean mIsTcp;
    private volatile int mDefByPass = 1;
    private volatile long mUid;
    private volatile String mTicket = "";
    private volatile long mLoginTime;
    private volatile long mAnonymousUid;
    private volatile String mAnonymousTicket = "";
    private volatile RegInfo mTrustInfo;
    private final String mDeviceId = UUID.randomUUID().toString();
    private final AtomicInteger mNextId = new AtomicInteger();
    private final Map<String, HuyaAuthCallBack<?>> mPending = new ConcurrentHashMap<>(); // context -> callback
    private final Map<Long, Integer> mByPass = new ConcurrentHashMap<>();                // uid -> bound bypass
    private final Map<Long, String> mHyCreds = new ConcurrentHashMap<>();                // uid -> credential

    public static synchronized HuyaAuth getInstance() {
        if (sInstance == null) {
            sInstance = new HuyaAuth();
        }
        return sInstance;
    }

    /** Takes the long link's answers and connect notices, then brings the long link up. */
    public void init(Context context, String appId) {
        mAppId = appId;
        HuyaAuthTcpNet net = HuyaAuthTcpNet.getInstance();
        net.mCallBack = this::onResponse;
        net.mTrustInfoCallBack = () -> regTrustInfo(null);
        net.init(context);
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

    public void setIsTcp(boolean isTcp) {
        mIsTcp = isTcp;
    }

    public void setHost(String host) {
        Log.d(TAG, "long link host " + host);
    }

    /** A kick-off push (JSON: reason, message) goes to the kick-off watcher when one is set. */
    public void pushMessage(long uri, String base64) {
        Log.d(TAG, "push " + uri + ": " + base64);
        JSONObject push = JSON.parseObject(text(Base64.decode(base64, Base64.DEFAULT)));
        ProxyEventHandler.kickOffWatcher watcher = ProxyEventHandler.mKickOffWatcher;
        if (watcher != null) {
            watcher.onKickOff(push.getIntValue("reason"), push.getString("message"));
        }
    }

    /** The server answers the bypass bound to the uid or account, else the default sent here. */
    public void getByPass(long uid, String user, String thirdType, HuyaAuthCallBack<ResGetByPass> cb) {
        send("getByPass", cb, "uid", uid, "user", user, "thirdType", thirdType, "defaultBypass", mDefByPass);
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

    /** The given token as ticket; without one, the ticket the server gave the session (or the guest). */
    public ResGetTicket getTicket(String appId, String token, int type) {
        ResGetTicket ticket = new ResGetTicket();
        ticket.uid = mUid != 0 ? mUid : mAnonymousUid;
        ticket.tokenType = type;
        ticket.token = token != null && !token.isEmpty() ? token : mUid != 0 ? mTicket : mAnonymousTicket;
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
        info.token = token != null ? token : "";
        info.type = type;
        return info;
    }

    /** Registers the trust info on the long link; null registers the last one again (on reconnect). */
    public void regTrustInfo(RegInfo info) {
        if (info != null) {
            mTrustInfo = info;
        }
        RegInfo trust = mTrustInfo;
        if (mIsTcp && trust != null) {
            HuyaAuthTcpNet.getInstance().regInfo(trust.uid, trust.type, trust.token);
        }
    }

    /** The credential issued at the uid's last login, or null. */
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
        return mDeviceId;
    }

    public String getH5Info(long uid, String credential, String passport) {
        ResLogin res = new ResLogin();
        res.header = new ResHeader();
        res.loginData = new ResLogin.LoginData();
        res.loginData.passport = passport != null ? passport : "";
        res.loginData.apploginData = new ResLogin.AppLoginData();
        res.loginData.apploginData.uid = uid;
        if (credential != null && !credential.isEmpty()) {
            res.loginData.yyloginData = new ResLogin.YyLoginData();
            res.loginData.yyloginData.yyuid = uid;
            res.loginData.yyloginData.credit = credential;
        }
        return JSON.toJSONString(res);
    }

    public String getH5InfoEx(long uid) {
        return Base64.encodeToString(getH5Info(uid, "", "").getBytes(), Base64.NO_WRAP);
    }

    public ResLogin decodeH5Info(String data) {
        return (ResLogin) HuyaAuthCallBack.parseJson(data, ResLogin.class);
    }

    public void anonymousLogin(HuyaAuthCallBack<ResLogin> cb) {
        send("anonymousLogin", cb);
    }

    public long getAnonymousUid() {
        return mAnonymousUid;
    }

    public void login(String account, String pwd, HuyaAuthCallBack<ResLogin> cb) {
        send("login", cb, "account", account, "pwd", pwd);
    }

    public void loginAntiViolent(long uid, String code, HuyaAuthCallBack<ResLoginAntiViolent> cb) {
        send("loginAntiViolent", cb, "uid", uid, "code", code);
    }

    public void sendLoginSessionSms(long uid, HuyaAuthCallBack<ResLoginSessionSendSms> cb) {
        send("sendLoginSessionSms", cb, "uid", uid);
    }

    public void loginSecondAuth(long uid, int strategy, String code, HuyaAuthCallBack<ResLoginSecondAuth> cb) {
        send("loginSecondAuth", cb, "uid", uid, "strategy", strategy, "code", code);
    }

    public void loginCred(long uid, String hyCred, String yyCredit, HuyaAuthCallBack<ResLoginCred> cb) {
        send("loginCred", cb, "uid", uid, "hyCred", hyCred, "yyCredit", yyCredit);
    }

    public void thirdLogin(int openType, String token, ThirdLoginOption option, HuyaAuthCallBack<ResLogin> cb) {
        send("thirdLogin", cb, "thirdType", getThirdType(openType), "token", token,
                "partnerUid", option != null ? option.partnerUid : null);
    }

    public void refreshPic(long uid, HuyaAuthCallBack<ResBase> cb) {
        send("refreshPic", cb, "uid", uid);
    }

    public void checkAccount(String account, int flow, HuyaAuthCallBack<ResBase> cb) {
        send("checkAccount", cb, "account", account, "flow", flow);
    }

    public void sendSms(long uid, String mobile, int flow, HuyaAuthCallBack<ResBase> cb) {
        send("sendSms", cb, "uid", uid, "mobile", mobile, "flow", flow);
    }

    public void verifySms(long uid, String mobile, int flow, String code, HuyaAuthCallBack<ResBase> cb) {
        send("verifySms", cb, "uid", uid, "mobile", mobile, "flow", flow, "code", code);
    }

    public void regLogin(String mobile, String code, String pwd, HuyaAuthCallBack<ResLogin> cb) {
        send("regLogin", cb, "mobile", mobile, "code", code, "pwd", pwd);
    }

    public void setPassword(long uid, String account, String pwd, HuyaAuthCallBack<ResBase> cb) {
        send("setPassword", cb, "uid", uid, "account", account, "pwd", pwd);
    }

    /** Ends the session here and tells the server, which drops its credential. */
    public void logout() {
        long uid = mUid;
        mUid = 0;
        mTicket = "";
        send("logout", null, "uid", uid);
    }

    /** args: name, value, name, value... */
    private void send(String func, HuyaAuthCallBack<?> cb, Object... args) {
        JSONObject req = new JSONObject();
        for (int i = 0; i + 1 < args.length; i += 2) {
            req.put((String) args[i], args[i + 1]);
        }
        int id = mNextId.incrementAndGet();
        final String context = String.valueOf(id);
        UniPacket packet = new UniPacket();
        packet.setRequestId(id);
        packet.setServantName(SERVANT);
        packet.setFuncName(func);
        packet.put("context", context.getBytes(StandardCharsets.UTF_8));
        packet.put("req", req.toJSONString().getBytes(StandardCharsets.UTF_8));
        if (cb != null) {
            mPending.put(context, cb);
        }
        if (mIsTcp) {
            HuyaAuthTcpNet.getInstance().sendNet(id, packet.encode());
        } else {
            HuyaWupNet.sendWup(packet.encode(), data -> {
                if (data != null) {
                    onResponse(data);
                } else {
                    answer(context, null);
                }
            });
        }
    }

    /** An answer from either path: keeps what a login gives, then calls the request back. */
    void onResponse(byte[] data) {
        UniPacket packet = new UniPacket();
        try {
            packet.decode(data);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "not an answer", e);
            return;
        }
        String json = text(packet.get("rsp"));
        ResLogin res = (ResLogin) HuyaAuthCallBack.parseJson(json, ResLogin.class);
        if (res != null && res.getHeader() != null && res.getHeader().getRet() == 0
                && res.getLoginData() != null && res.getLoginData().getApploginData() != null) {
            ResLogin.AppLoginData app = res.getLoginData().getApploginData();
            if ("anonymousLogin".equals(packet.getFuncName())) {
                mAnonymousUid = app.getUid();
                mAnonymousTicket = app.ticket;
            } else {
                mUid = app.getUid();
                mTicket = app.ticket;
                mLoginTime = System.currentTimeMillis();
                mHyCreds.put(app.getUid(), app.getCred());
            }
        }
        answer(text(packet.get("context")), json);
    }

    private void answer(String context, String json) {
        HuyaAuthCallBack<?> cb = context != null ? mPending.remove(context) : null;
        if (cb != null) {
            cb.hyCallBackData(json);
        }
    }

    private static String text(byte[] data) {
        return data != null ? new String(data, StandardCharsets.UTF_8) : null;
    }
}
