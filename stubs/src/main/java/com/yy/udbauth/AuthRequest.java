/*
 * Stand-in for the YY UDB sign-in SDK (com.yy.udbauth, not on the registries): the request classes.
 * Each keeps the arguments the LoginSDK stand-in needs to compute its answer.
 */
package com.yy.udbauth;

public class AuthRequest {

    public static class AuthBaseReq {
        public String context;

        AuthBaseReq(String context) {
            this.context = context;
        }
    }

    /** strategy 0 is a password login; other strategies carry a verification value. */
    public static class LoginReq extends AuthBaseReq {
        public String user;
        public String password;
        public int strategy;
        public String strategyValue;

        public LoginReq(String user, String password, int strategy, String strategyValue, String context) {
            super(context);
            this.user = user;
            this.password = password;
            this.strategy = strategy;
            this.strategyValue = strategyValue;
        }
    }

    public static class SendSmsReq extends AuthBaseReq {
        public SendSmsReq(String user, String mobile, int type, String extra, String context) {
            super(context);
        }

        public SendSmsReq(String mobile, int smsType, int type, String extra, String context) {
            super(context);
        }
    }

    public static class RefreshPicReq extends AuthBaseReq {
        public RefreshPicReq(String user, String context) {
            super(context);
        }
    }

    public static class CheckRegisterReq extends AuthBaseReq {
        public String user;

        public CheckRegisterReq(String user, String context) {
            super(context);
            this.user = user;
        }
    }

    /** Registers the mobile with the password when the SMS code is right, then logs in. */
    public static class SmsRegloginReq extends AuthBaseReq {
        public String mobile;
        public String smsCode;
        public String password;

        public SmsRegloginReq(String mobile, String smsCode, String password, String context) {
            super(context);
            this.mobile = mobile;
            this.smsCode = smsCode;
            this.password = password;
        }
    }

    public static class CheckModPwdReq extends AuthBaseReq {
        public String user;

        public CheckModPwdReq(String user, String context) {
            super(context);
            this.user = user;
        }
    }

    public static class VerifySmsCodeReq extends AuthBaseReq {
        public String smsCode;

        public VerifySmsCodeReq(String mobile, String smsCode, String context) {
            super(context);
            this.smsCode = smsCode;
        }
    }

    public static class QuickModPwdReq extends AuthBaseReq {
        public String user;
        public String password;

        public QuickModPwdReq(String user, String password, String context) {
            super(context);
            this.user = user;
            this.password = password;
        }
    }

    public static class CreditLoginReq extends AuthBaseReq {
        public String uid;
        public String credit;

        public CreditLoginReq(String uid, String credit, int type, String extra, String context) {
            super(context);
            this.uid = uid;
            this.credit = credit;
        }
    }

    public static class CheckSmsUpReq extends AuthBaseReq {
        public CheckSmsUpReq(String mobile, String partnerUid, String context) {
            super(context);
        }
    }

    public static class ThirdPartyLoginReq extends AuthBaseReq {
        public String source;
        public String subSource;
        public String oauthType;
        public String params;
        public String channel;
        public String thirdAppkey;
        public String oauthUrl;
        public String tokenSecret;
        public String partnerUid;

        public ThirdPartyLoginReq(String source, String subSource, String oauthType, String params, String context) {
            super(context);
            this.source = source;
            this.subSource = subSource;
            this.oauthType = oauthType;
            this.params = params;
        }
    }

    public static class QRCodeCheckReq extends AuthBaseReq {
        public QRCodeCheckReq(String echoTag, String appData, String context) {
            super(context);
        }
    }

    public static class QRCodeConfirmReq extends AuthBaseReq {
        public QRCodeConfirmReq(String echoTag, String appData, String context) {
            super(context);
        }
    }

    public static class QRCodeCancelReq extends AuthBaseReq {
        public QRCodeCancelReq(String echoTag, String appData, String context) {
            super(context);
        }
    }
}
