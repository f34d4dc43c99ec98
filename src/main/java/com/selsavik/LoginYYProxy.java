package com.selsavik;

import com.sydarel.bean.ThirdLoginOption;
import com.yy.udbauth.AuthRequest;
import com.yy.udbloginsdk.LoginSDK;

/**
 * @description: 虎牙登录SDK，接入YY登录
 */
public class LoginYYProxy {
    private static LoginYYProxy mInstance = null;
    /**
     * Creation is synchronized, but the constructor is public, so other instances can still be
     * made.
     */
    public static synchronized LoginYYProxy getInstance() {
        if (mInstance == null) {
            mInstance = new LoginYYProxy();
        }
        return mInstance;
    }

    public LoginYYProxy() {
    }

    /**
     * Each method builds a fresh context from generateContext, packs its arguments into one
     * request and sends it. Nothing comes back here, and results are not handled in this class.
     */
    public void loginPassport(String userName, String PassWd){
        //密码登录
        String context = LoginSDK.instance().generateContext();
        // The third argument differs per method: 0 here, 8 in loginSecondAuth_sms, 1 in
        // loginSecondAuth_pic, 16 in slideLogin, 4 in hwLogin and 2 in mobileTokenLogin. The
        // fourth argument carries the value that goes with it, so keep each pair together.
        AuthRequest.LoginReq loginReq = new AuthRequest.LoginReq(userName, PassWd, 0, null, context);
        sendRequest(loginReq);
    }

    public void loginSecondAuth_sendsms(String account)
    {
        // 登录：二次验证
        String context = LoginSDK.instance().generateContext();
        // This builds the same request as modPwd_sendSms, with null in the second slot.
        // register_sendsms passes 1 there instead, and findPwd_sendSms passes the caller's code.
        AuthRequest.SendSmsReq sendSmsCodeReq = new AuthRequest.SendSmsReq(account, null, 0, null,context);
        sendRequest(sendSmsCodeReq);
    }

    public void loginSecondAuth_sms(String account, String pwd, String sms)
    {
        // 登录：二次验证
        String context = LoginSDK.instance().generateContext();
        AuthRequest.LoginReq loginReq = new AuthRequest.LoginReq(account, pwd, 8, sms, context);
        sendRequest(loginReq);
    }
    public void refreshPic(String account)
    {
        //刷新图片验证码
        String context = LoginSDK.instance().generateContext();
        AuthRequest.RefreshPicReq refreshPicReq = new AuthRequest.RefreshPicReq(account, context);
        sendRequest(refreshPicReq);
    }


    public void loginSecondAuth_pic(String userName, String PassWd, String picCode)
    {
        // 登录：二次验证
        String context = LoginSDK.instance().generateContext();
        AuthRequest.LoginReq loginReq = new AuthRequest.LoginReq(userName, PassWd, 1, picCode, context);
        sendRequest(loginReq);
    }


    public void checkUserRegister(String userNameOrPhone)
    {
        String context = LoginSDK.instance().generateContext();
        AuthRequest.CheckRegisterReq checkRegisterReq = new AuthRequest.CheckRegisterReq(userNameOrPhone, context);
        sendRequest(checkRegisterReq);
    }

    public void register_sendsms(String mobile)
    {
        //注册：发送验证码
        String context = LoginSDK.instance().generateContext();
        // The 1 in the second slot is the only difference from the login and password-change SMS
        // requests.
        AuthRequest.SendSmsReq sendSms = new AuthRequest.SendSmsReq(mobile, 1, 0, null, context);
        sendRequest(sendSms);
    }

    public void register_sms(String phone, String smsCode, String pwd)
    {
        //注册：快捷注册登录
        String context = LoginSDK.instance().generateContext();
        AuthRequest.SmsRegloginReq smsRegloginReq = new AuthRequest.SmsRegloginReq(phone, smsCode, pwd, context);
        sendRequest(smsRegloginReq);
    }

    public void checkModPwd(String userName)
    {
        String context = LoginSDK.instance().generateContext();
        AuthRequest.CheckModPwdReq checkModPwdReq = new AuthRequest.CheckModPwdReq(userName, context);
        sendRequest(checkModPwdReq);
    }

    public void modPwd_sendSms(String mobile)
    {
        //修改密码：发送验证码
        String context = LoginSDK.instance().generateContext();
        AuthRequest.SendSmsReq sendSmsReq = new AuthRequest.SendSmsReq(mobile, null, 0, null, context);
        sendRequest(sendSmsReq);
    }

    public void modPwd_verifySms(String mobile, String smsCode)
    {
        //校验短信验证码
        String context = LoginSDK.instance().generateContext();
        AuthRequest.VerifySmsCodeReq verifySmsCodeReq = new AuthRequest.VerifySmsCodeReq(mobile, smsCode, context);
        sendRequest(verifySmsCodeReq);
    }

    public void modPwd(String userName, String pwd)
    {
        String context = LoginSDK.instance().generateContext();
        // findPwd sends this same QuickModPwdReq with the same arguments.
        AuthRequest.QuickModPwdReq quickModPwdReq = new AuthRequest.QuickModPwdReq(userName, pwd, context);
        sendRequest(quickModPwdReq);
    }

    public void findPwd_sendSms(String userName, String code)
    {
        //找回密码：发送验证码
        String context = LoginSDK.instance().generateContext();

        AuthRequest.SendSmsReq sendSmsReq = new AuthRequest.SendSmsReq(userName, code, 0, null, context);
        sendRequest(sendSmsReq);
    }

    public void findPwd_verifySms(String mobile, String smsCode)
    {
        //校验短信验证码
        String context = LoginSDK.instance().generateContext();
        AuthRequest.VerifySmsCodeReq verifySmsCodeReq = new AuthRequest.VerifySmsCodeReq(mobile, smsCode, context);
        sendRequest(verifySmsCodeReq);
    }

    public void findPwd(String userName, String pwd)
    {
        String context = LoginSDK.instance().generateContext();
        AuthRequest.QuickModPwdReq quickModPwdReq = new AuthRequest.QuickModPwdReq(userName, pwd, context);
        sendRequest(quickModPwdReq);
    }

    public void credLogin( long uid, String credit)
    {
        //凭证登录
        String context = LoginSDK.instance().generateContext();
        // The uid is sent as a decimal string. The last two slots are fixed at 0 and an empty
        // string.
        AuthRequest.CreditLoginReq creditReq = new AuthRequest.CreditLoginReq(String.valueOf(uid), credit, 0, "", context);
        sendRequest(creditReq);
    }

    //滑动验证码登录
    public void slideLogin(String UsernameOrUid,String ticket,String regCode){
        String context = LoginSDK.instance().generateContext();
        // The ticket travels in the password slot and regCode in the code slot.
        AuthRequest.LoginReq loginReq = new AuthRequest.LoginReq(UsernameOrUid,ticket,16,regCode,context);
        sendRequest(loginReq);
    }
    //华为快速登录
    public void hwLogin(String extra, String RtyCode, String UID){
        String context = LoginSDK.instance().generateContext();
        // extra goes in the account slot and UID in the code slot.
        AuthRequest.LoginReq loginReq = new AuthRequest.LoginReq(extra,RtyCode,4,UID,context);
        sendRequest(loginReq);
    }
    public void mobileTokenLogin(String tokenSign, String token, String redirectUrl){
        String context = LoginSDK.instance().generateContext();
        // tokenSign fills the account slot, token the password slot and redirectUrl the code slot.
        AuthRequest.LoginReq loginReq = new AuthRequest.LoginReq(tokenSign,token,2,redirectUrl,context);
        sendRequest(loginReq);
    }

    //短信登录验证
    public void smsUpVerify(String phone, String PartnerUid )
    {
        String context = LoginSDK.instance().generateContext();
        AuthRequest.CheckSmsUpReq checkSmsUpReq = new AuthRequest.CheckSmsUpReq(phone,PartnerUid, context);
        sendRequest(checkSmsUpReq);
    }
    /**
     * A loginType other than 3, 4 or 5 yields an empty source and subSource, but the request is
     * still sent.
     */
    public void thirdLogin(int loginType, String Params, ThirdLoginOption option) {
        String context = LoginSDK.instance().generateContext();
        String source = getSource(loginType);
        String subSource = getSubSource(loginType);

        String oauthType = "Oauth";
        AuthRequest.ThirdPartyLoginReq loginReq = new AuthRequest.ThirdPartyLoginReq(source, subSource, oauthType, Params,context);
        // An option field overrides a request field only when it is non-null and non-empty, so an
        // empty string cannot clear a value. oauthType keeps "Oauth" unless the option sets one.
        if(option != null) {
            if(option.channel != null && !option.channel.isEmpty()) {
                loginReq.channel = option.channel;
            }
            if(option.thirdAppkey != null && !option.thirdAppkey.isEmpty()) {
                loginReq.thirdAppkey = option.thirdAppkey;
            }
            if(option.oauthUrl != null && !option.oauthUrl.isEmpty()) {
                loginReq.oauthUrl = option.oauthUrl;
            }
            if(option.tokenSecret != null && !option.tokenSecret.isEmpty()) {
                loginReq.tokenSecret = option.tokenSecret;
            }
            if(option.partnerUid != null && !option.partnerUid.isEmpty()) {
                loginReq.partnerUid = option.partnerUid;
            }
            if(option.oauthType != null && !option.oauthType.isEmpty()) {
                loginReq.oauthType = option.oauthType;
            }
        }

        sendRequest(loginReq);
    }
    public void QRCodeCheckReq(String echoTag, String appData)
    {
        String context = LoginSDK.instance().generateContext();
        AuthRequest.QRCodeCheckReq qrCodeCheckReq = new AuthRequest.QRCodeCheckReq(echoTag, appData, context);
        sendRequest(qrCodeCheckReq);
    }

    public void QRCodeConfirmReq(String echoTag, String appData)
    {
        String context = LoginSDK.instance().generateContext();
        AuthRequest.QRCodeConfirmReq qrCodeConfirmReq = new AuthRequest.QRCodeConfirmReq(echoTag, appData, context);
        sendRequest(qrCodeConfirmReq);
    }

    public void QRCodeCancelReq(String echoTag, String appData)
    {
        String context = LoginSDK.instance().generateContext();
        AuthRequest.QRCodeCancelReq qrCodeCancelReq = new AuthRequest.QRCodeCancelReq(echoTag, appData, context);
        sendRequest(qrCodeCancelReq);
    }
    public void loginOut()
    {
        LoginSDK.instance().logout();  // 退出登录
    }

    /**
     * getSource and getSubSource switch on the same loginType values and must be changed together.
     */
    private String getSource(int loginType){
        String source = "";
        switch (loginType){

            case 3:
                source = "qq";
                break;
            case 4:
                source = "newqq";
                break;
            case 5:
                source = "sina";
                break;
            default:
                break;
        }
        return  source;
    }

    private String getSubSource(int loginType){
        String subsource = "";
        switch (loginType){
            case 3:
                subsource = "wechatU";
                break;
            case 4:
                subsource = "huya";
                break;
            case 5:
                subsource = "weibo";
                break;
            default:
                break;
        }
        return  subsource;
    }



    /**
     * Every request in this class passes through this one call to the LoginSDK instance.
     */
    public void sendRequest(AuthRequest.AuthBaseReq authBaseReq)
    {
        LoginSDK.instance().sendRequest(authBaseReq);
    }
}
