/*
 * IOException that carries an integer error code. buildException maps throwables from Retrofit,
 * Gson, JSON parsing and sockets onto the negative local codes, while server result codes arrive
 * through the two-argument constructor. getMessage turns known codes into localized strings
 * formatted with the code, and otherwise returns the message given at construction.
 */
package com.dallevex.keke.common.app.base;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.dallevex.keke.common.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class BaseException extends IOException {
    /**
     * 网络或者其他的一些错误
     * */
    public static final int ERRCODE_HTTP=-1001;
    /**
     *解析异常
     * */
    public static final int ERRCODE_PARSE=-1002;
    /**
     * 网络
     * */
    public static final int ERRCODE_NET=-1003;
    /**
     * 無網路
     * */
    public static final int ERRCODE_NET_NO=-1004;
    /**
     * response.data爲空
     * */
    public static final int ERRCODE_EMPTY=-1005;

    /**
     * 未知錯誤
     * */
    public static final int ERRCODE_UNKONW=-1006;

    /**
     * These two are server result codes, not local ones: getMessage shows the relogin text for
     * both, and BaseObserver posts an EventBus event for each.
     */
    public static final int ERRCODE_COOKIE_FAIL=401;

    public static final int ERRCODE_TAKE_OUT=400;

    /**
     * Zero when built without a code, which getMessage treats like any unknown code.
     */
    protected int mErrCode;

    public BaseException(){
    }

    public BaseException(int errCode){
        mErrCode=errCode;
    }

    public BaseException(String message){
        super(message);
    }

    public BaseException(int errCode, String message) {
        super(message);
        mErrCode = errCode;
    }


    @Override
    public String getMessage(){
        // Starts from the constructor message and keeps it for codes with no case below. For
        // example, code 500 with message "busy" returns "busy", while ERRCODE_NET_NO returns
        // java_error_no_net formatted with -1004.
        String res=super.getMessage();
        switch (mErrCode){
            case ERRCODE_PARSE:
            case ERRCODE_HTTP:
            case ERRCODE_EMPTY:
            case ERRCODE_NET:
                // Needs BaseApp.application to be set, so these messages can only be built after
                // the application's onCreate.
                res=BaseApp.application.getString(R.string.java_error_common,mErrCode);
                break;
            case ERRCODE_NET_NO:
                res=BaseApp.application.getString(R.string.java_error_no_net,mErrCode);
                break;
            case ERRCODE_UNKONW:
                res=BaseApp.application.getString(R.string.java_error_common,mErrCode);
                break;
            case ERRCODE_COOKIE_FAIL:
                res=BaseApp.application.getString(R.string.should_relogin);
                break;
            case ERRCODE_TAKE_OUT:
                res=BaseApp.application.getString(R.string.should_relogin);
                break;
            default:
                break;
        }
        return res;
    }

    public int getmErrCode(){
        return mErrCode;
    }


    public static BaseException buildException(Throwable tr) {
        if (tr instanceof HttpException) {
            // Each throwable takes the first branch it matches. An existing BaseException is
            // returned as is, keeping its code and message, and anything unmatched becomes
            // ERRCODE_UNKONW.
            return new BaseException(ERRCODE_HTTP);
        } else if (tr instanceof JsonParseException || tr instanceof JSONException || tr instanceof ParseException || tr instanceof MalformedJsonException) {
            return new BaseException(ERRCODE_PARSE);
        } else if (tr instanceof ConnectException) {
            // A refused connection is reported as no network, while SSL, timeout and no-route
            // failures share ERRCODE_NET.
            return new BaseException(ERRCODE_NET_NO);
        } else if (tr instanceof SSLHandshakeException) {
            return new BaseException(ERRCODE_NET);
        } else if (tr instanceof SocketTimeoutException) {
            return new BaseException(ERRCODE_NET);
        } else if (tr instanceof NoRouteToHostException) {
            return new BaseException(ERRCODE_NET);
        } else if (tr instanceof BaseException) {
            return  (BaseException) tr;
        }

        return new BaseException(ERRCODE_UNKONW);
    }

}
