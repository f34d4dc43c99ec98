/*
 * Stand-in for the YY UDB sign-in SDK entry (com.yy.udbloginsdk.LoginSDK, not on the registries).
 * No server: each request is answered at once, on the calling thread, with the event the real SDK
 * sends, computed from the request against an in-memory account table that holds one test account
 * (TEST_PASSPORT / TEST_PASSWORD, uid TEST_UID). Every SMS, picture or token code equals TEST_CODE.
 */
package com.yy.udbloginsdk;

import android.app.Application;
import android.util.Base64;

import com.yy.udbauth.AuthEvent;
import com.yy.udbauth.AuthRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class LoginSDK {
    public static final String TEST_PASSPORT = "yytest";
    public static final String TEST_PASSWORD = "yy123456";
    public static final String TEST_UID = "10001";
    public static final String TEST_CODE = "123456";
    /** uiAction of a failed request, and of the LoginEvent sent on logout. */
    public static final int UI_FAILED = 1;
    public static final int UI_LOGGED_OUT = 2;

    private static LoginSDK sInstance;

    private final List<EventWatcher> mWatchers = new CopyOnWriteArrayList<>();
    private final Map<String, String[]> mAccounts = new ConcurrentHashMap<>(); // passport -> {password, uid}
    private final Map<String, String> mCredits = new ConcurrentHashMap<>();    // uid -> credit
    private final AtomicLong mNext = new AtomicLong(10100);
    private String mAppId = "";
    private String mUid = "";

    private LoginSDK() {
        mAccounts.put(TEST_PASSPORT, new String[]{TEST_PASSWORD, TEST_UID});
    }

    public static synchronized LoginSDK instance() {
        if (sInstance == null) {
            sInstance = new LoginSDK();
        }
        return sInstance;
    }

    public boolean init(Application application, String appId, String bizId) {
        mAppId = appId;
        return true;
    }

    public void addEventWatcher(EventWatcher watcher) {
        if (!mWatchers.contains(watcher)) {
            mWatchers.add(watcher);
        }
    }

    public void insertVerifyAppid(String appId) {
    }

    public String generateContext() {
        return "ctx" + mNext.incrementAndGet();
    }

    /** Empty when nobody is logged in. */
    public String getWebToken() {
        return mUid.isEmpty() ? "" : "yyweb-" + mAppId + "-" + mUid;
    }

    public String getToken(String appId) {
        return mUid.isEmpty() ? "" : "yytoken-" + appId + "-" + mUid;
    }

    public String getToken2(String appId, String clientInfo) {
        return mUid.isEmpty() ? "" : getToken(appId) + "-" + clientInfo;
    }

    public byte[] getTokenB(String appId) {
        return getToken(appId).getBytes();
    }

    public byte[] getTokenB2(String appId, String clientInfo) {
        return getToken2(appId, clientInfo).getBytes();
    }

    /** The credit issued to the uid at its last login, or "" if it never logged in. */
    public String getCredit(String uid) {
        String credit = mCredits.get(uid);
        return credit != null ? credit : "";
    }

    public void logout() {
        mUid = "";
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        event.uiAction = UI_LOGGED_OUT;
        send(event, null);
    }

    public void sendRequest(AuthRequest.AuthBaseReq req) {
        send(answer(req), req);
    }

    private AuthEvent.AuthBaseEvent answer(AuthRequest.AuthBaseReq req) {
        if (req instanceof AuthRequest.LoginReq) {
            AuthRequest.LoginReq r = (AuthRequest.LoginReq) req;
            String[] account = mAccounts.get(String.valueOf(r.user));
            boolean ok = r.strategy == 0 ? account != null && account[0].equals(r.password)
                    : account != null && TEST_CODE.equals(r.strategyValue);
            return login(ok ? r.user : null);
        }
        if (req instanceof AuthRequest.CreditLoginReq) {
            AuthRequest.CreditLoginReq r = (AuthRequest.CreditLoginReq) req;
            String credit = mCredits.get(String.valueOf(r.uid));
            return login(credit != null && credit.equals(r.credit) ? passportOf(r.uid) : null);
        }
        if (req instanceof AuthRequest.ThirdPartyLoginReq) {
            AuthRequest.ThirdPartyLoginReq r = (AuthRequest.ThirdPartyLoginReq) req;
            if (r.params == null || r.params.isEmpty()) {
                return login(null);
            }
            String passport = r.source + "_" + (r.partnerUid != null ? r.partnerUid : Integer.toHexString(r.params.hashCode()));
            if (!mAccounts.containsKey(passport)) {
                mAccounts.put(passport, new String[]{"", String.valueOf(mNext.incrementAndGet())});
            }
            return login(passport);
        }
        if (req instanceof AuthRequest.SmsRegloginReq) {
            AuthRequest.SmsRegloginReq r = (AuthRequest.SmsRegloginReq) req;
            if (!TEST_CODE.equals(r.smsCode) || mAccounts.containsKey(r.mobile)) {
                return login(null);
            }
            mAccounts.put(r.mobile, new String[]{r.password, String.valueOf(mNext.incrementAndGet())});
            return login(r.mobile);
        }
        AuthEvent.AuthBaseEvent event;
        boolean ok = true;
        if (req instanceof AuthRequest.CheckRegisterReq) {
            event = new AuthEvent.CheckRegisterEvent();
            ok = !mAccounts.containsKey(String.valueOf(((AuthRequest.CheckRegisterReq) req).user));
        } else if (req instanceof AuthRequest.CheckModPwdReq) {
            event = new AuthEvent.CheckModPwdEvent();
            ok = mAccounts.containsKey(String.valueOf(((AuthRequest.CheckModPwdReq) req).user));
        } else if (req instanceof AuthRequest.VerifySmsCodeReq) {
            event = new AuthEvent.VerifySmsCodeEvent();
            ok = TEST_CODE.equals(((AuthRequest.VerifySmsCodeReq) req).smsCode);
        } else if (req instanceof AuthRequest.QuickModPwdReq) {
            AuthRequest.QuickModPwdReq r = (AuthRequest.QuickModPwdReq) req;
            event = new AuthEvent.ModifyPwdEvent();
            String[] account = mAccounts.get(String.valueOf(r.user));
            ok = account != null;
            if (ok) {
                account[0] = r.password;
            }
        } else if (req instanceof AuthRequest.SendSmsReq) {
            event = new AuthEvent.SendSmsEvent();
        } else if (req instanceof AuthRequest.RefreshPicReq) {
            event = new AuthEvent.RefreshPicEvent();
        } else if (req instanceof AuthRequest.CheckSmsUpReq) {
            event = new AuthEvent.CheckSmsUpEvent();
        } else {
            event = new AuthEvent.QRCodeEvent();
        }
        event.uiAction = ok ? 0 : UI_FAILED;
        return event;
    }

    /** A successful LoginEvent for the passport (which becomes the session), or a failed one for null. */
    private AuthEvent.LoginEvent login(String passport) {
        AuthEvent.LoginEvent event = new AuthEvent.LoginEvent();
        String[] account = passport != null ? mAccounts.get(passport) : null;
        if (account == null) {
            event.uiAction = UI_FAILED;
            return event;
        }
        mUid = account[1];
        mCredits.put(mUid, Base64.encodeToString(("yycredit-" + mUid + "-" + mNext.incrementAndGet()).getBytes(), Base64.NO_WRAP));
        event.uid = mUid;
        event.passport = passport;
        event.mobileMask = passport.matches("\\d{11}") ? passport.substring(0, 3) + "****" + passport.substring(7) : "";
        return event;
    }

    private String passportOf(String uid) {
        for (Map.Entry<String, String[]> e : mAccounts.entrySet()) {
            if (e.getValue()[1].equals(uid)) {
                return e.getKey();
            }
        }
        return null;
    }

    private void send(AuthEvent.AuthBaseEvent event, AuthRequest.AuthBaseReq req) {
        if (req != null) {
            event.context = req.context;
        }
        for (EventWatcher watcher : mWatchers) {
            watcher.onEvent(event);
        }
    }
}
