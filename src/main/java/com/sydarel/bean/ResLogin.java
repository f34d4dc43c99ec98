package com.sydarel.bean;

import java.util.List;

/**
 * Answer of a HY login: the account data, or the further strategies the server asks for.
 */
public class ResLogin extends ResBase {
    public LoginData loginData;
    public List<LoginStrategy> loginStrategy;

    public LoginData getLoginData() {
        return loginData;
    }

    public List<LoginStrategy> getLoginStrategy() {
        return loginStrategy;
    }

    public static class LoginData {
        public YyLoginData yyloginData;
        public AppLoginData apploginData;
        public String passport = "";
        public String mobileMask = "";

        public YyLoginData getYyloginData() {
            return yyloginData;
        }

        public AppLoginData getApploginData() {
            return apploginData;
        }
    }

    public static class YyLoginData {
        public long yyuid;
        public String credit = "";

        public long getYyuid() {
            return yyuid;
        }

        public String getCredit() {
            return credit;
        }
    }

    public static class AppLoginData {
        public long uid;
        public String cred = "";
        public String ticket = "";

        public long getUid() {
            return uid;
        }

        public String getCred() {
            return cred;
        }
    }

    /**
     * One more check the server wants before the login completes (4 = anti brute-force check, 8 = new-device SMS).
     */
    public static class LoginStrategy {
        public long uid;
        public long strategy;

        public long getUid() {
            return uid;
        }

        public long getStrategy() {
            return strategy;
        }
    }
}
