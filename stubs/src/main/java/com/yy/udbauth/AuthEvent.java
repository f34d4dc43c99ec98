/*
 * Stand-in for the YY UDB sign-in SDK (com.yy.udbauth, not on the registries): the answer events
 * its requests produce. uiAction 0 means success; any other value is a failure or a further step.
 */
package com.yy.udbauth;

public class AuthEvent {

    public static class AuthBaseEvent {
        public int uiAction;
        /** The context string of the request this event answers. */
        public String context = "";
    }

    /** Answer of every login request; also sent with a nonzero uiAction on logout. */
    public static class LoginEvent extends AuthBaseEvent {
        public String uid = "";
        public String passport = "";
        public String mobileMask = "";

        public String getUid() {
            return uid;
        }
    }

    public static class SendSmsEvent extends AuthBaseEvent {
    }

    public static class RefreshPicEvent extends AuthBaseEvent {
    }

    /** uiAction 0: the account is free to register. */
    public static class CheckRegisterEvent extends AuthBaseEvent {
    }

    /** uiAction 0: the account exists and its password may be changed. */
    public static class CheckModPwdEvent extends AuthBaseEvent {
    }

    public static class VerifySmsCodeEvent extends AuthBaseEvent {
    }

    public static class ModifyPwdEvent extends AuthBaseEvent {
    }

    public static class CheckSmsUpEvent extends AuthBaseEvent {
    }

    public static class QRCodeEvent extends AuthBaseEvent {
    }
}
