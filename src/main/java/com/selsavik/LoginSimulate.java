package com.selsavik;

import android.util.Base64;

import com.sydarel.HuyaAuth;
import com.sydarel.HuyaAuthCallBack;
import com.sydarel.bean.ResGetCred;
import com.sydarel.bean.ResLogin;
import com.sydarel.bean.ResLoginAntiViolent;
import com.sydarel.bean.ResLoginCred;
import com.sydarel.bean.ResLoginSecondAuth;
import com.sydarel.bean.ResLoginSessionSendSms;
import com.yy.udbloginsdk.LoginSDK;

public class LoginSimulate {

    private static LoginSimulate mInstance = null;
    public static synchronized LoginSimulate getInstance()
    {
        if (mInstance == null) {
            mInstance = new LoginSimulate();
        }
        return mInstance;
    }


    long uid = 0;

    /**
     * Only the first entry of a non-empty strategy list is used, and its uid replaces the stored
     * one before the strategy runs.
     */
    public void loginPassport(String account, String pwd)
    {
        HuyaAuth.getInstance().login(account, pwd, new HuyaAuthCallBack<ResLogin>(ResLogin.class) {
            @Override
            public void hyCallBack(ResLogin resLogin) {
                if(resLogin != null && resLogin.getLoginStrategy() != null && resLogin.getLoginStrategy().size() > 0) {
                    uid = resLogin.getLoginStrategy().get(0).getUid();
                    onHandlerStrategy((int) resLogin.getLoginStrategy().get(0).getStrategy(), 0);
                }
            }
        });
    }

    /**
     * times counts the rounds already done. Calls with times 0 or 1 go ahead and times 2 returns
     * at once, so at most two strategy rounds run per login.
     */
    final void onHandlerStrategy(int strategy, int times) {
        int maxAuthTimes = 2;
        int nextTimes = times + 1;
        if(nextTimes > maxAuthTimes) return;

        if(strategy == 4) { // 暴力破解防控
            HuyaAuth.getInstance().loginAntiViolent(uid, "123456", new HuyaAuthCallBack<ResLoginAntiViolent>(ResLoginAntiViolent.class) {
                @Override
                public void hyCallBack(ResLoginAntiViolent resLoginAntiViolent) {
                    if(resLoginAntiViolent != null && resLoginAntiViolent.getLoginStrategy() != null && resLoginAntiViolent.getLoginStrategy().size() > 0) {
                        uid = resLoginAntiViolent.getLoginStrategy().get(0).getUid();
                        onHandlerStrategy((int) resLoginAntiViolent.getLoginStrategy().get(0).getStrategy(), nextTimes);
                    }
                }
            });
        }

        // This branch never calls onHandlerStrategy again, so it ends the chain. The second-auth
        // call waits for the SMS-send callback and passes the same value 8.
        if(strategy == LoginHYProxy.STRATEGY_SMS) { // 新设备短信
            HuyaAuth.getInstance().sendLoginSessionSms(uid, new HuyaAuthCallBack<ResLoginSessionSendSms>(ResLoginSessionSendSms.class) {
                @Override
                public void hyCallBack(ResLoginSessionSendSms resLoginSessionSendSms) {
                    HuyaAuth.getInstance().loginSecondAuth(uid, LoginHYProxy.STRATEGY_SMS, "123456", new HuyaAuthCallBack<ResLoginSecondAuth>(ResLoginSecondAuth.class) {
                        @Override
                        public void hyCallBack(ResLoginSecondAuth resLoginSecondAuth) {

                        }
                    });
                }
            });
        }
    }

    /**
     * getCredit runs before getCred and both are synchronous calls. The credit is encoded with the
     * platform default charset and Base64.DEFAULT, which inserts line breaks. A null getCred
     * result leaves hyCred as an empty string.
     */
    public void credLogin(long uid) {
        String credit = LoginSDK.instance().getCredit(String.valueOf(uid));
        credit = Base64.encodeToString(credit.getBytes(), Base64.DEFAULT);

        ResGetCred resGetCred = HuyaAuth.getInstance().getCred(uid);
        String hyCred = "";
        if(resGetCred != null) {
            hyCred = resGetCred.getHyCred();
        }

        HuyaAuth.getInstance().loginCred(uid, hyCred, credit, new HuyaAuthCallBack<ResLoginCred>(ResLoginCred.class) {
            @Override
            public void hyCallBack(ResLoginCred resLoginCred) {
            }
        });
    }


}
