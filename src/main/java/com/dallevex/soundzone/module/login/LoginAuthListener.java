/*
 * Receives the result of an OAuth request started by UmengLoginHelper.authorize and keeps the
 * shared UmengLoginHelper.authFailed flag up to date: cleared on start and on completion, set on
 * error and on cancel. On completion it reads an open id and an access token from the returned
 * map. On error it shows an install hint for QQ or WeChat when the message contains 2008.
 */
package com.dallevex.soundzone.module.login;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.toast.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

final class LoginAuthListener implements UMAuthListener {

    /**
     * The SHARE_TYPE_ value that authorize was called with.
     */
    final int type;

    LoginAuthListener(int type) {
        this.type = type;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        UmengLoginHelper.authFailed = false;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {

        UmengLoginHelper.authFailed = false;
        Logger.log(UmengLoginHelper.TAG,share_media.toString()+"--onComplete ");

        // Key order for the id is openid, then id, then uid. The first key present wins even if
        // its value is null, and openId stays null when none of the keys is present.
        String openId = null;
        if(map.containsKey(UmengLoginHelper.OPEN_ID_KEY)){
            openId = map.get(UmengLoginHelper.OPEN_ID_KEY);
        }else if(map.containsKey("id")){
            openId = map.get("id");
        }else if(map.containsKey("uid")){
            openId = map.get("uid");
        }

        // Falls back to access_token only when accessToken is absent or maps to null.
        String accessToken = null;
        if(map.get(UmengLoginHelper.ACCESS_TOKEN_KEY) != null){
            accessToken = map.get(UmengLoginHelper.ACCESS_TOKEN_KEY);
        }else{
            accessToken = map.get(UmengLoginHelper.ACCESS_TOKEN_KEY_ALT);
        }

        if (type == UmengLoginHelper.SHARE_TYPE_QQ) {

        } else if (type == UmengLoginHelper.SHARE_TYPE_WEIXIN) {


        } else {

        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {

        UmengLoginHelper.authFailed = true;
        Logger.log(UmengLoginHelper.TAG,share_media.toString()+"--onError");
        String errMsg = throwable.getMessage();
        // Any other message, and any platform other than QQ or WeChat, produces only the log line.
        if (errMsg.contains("2008")) {

            if(share_media == SHARE_MEDIA.QQ) {
                ToastUtil.show( "未安装QQ客户端，请安装后登录");
            }else if(share_media == SHARE_MEDIA.WEIXIN) {
                ToastUtil.show("未安装微信客户端，请安装后登录");
            }

        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {

        UmengLoginHelper.authFailed = true;
        Logger.log(UmengLoginHelper.TAG,share_media.toString()+"--onCancel");
    }

}
