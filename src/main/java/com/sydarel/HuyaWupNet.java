/*
 * Posts a request body on a new thread for each call and hands the reply bytes to the callback on
 * that same background thread. The target URL is chosen per call from developer mode.
 */
package com.sydarel;

import com.sydarel.util.HuyaCfg;
import com.sydarel.util.HuyaWupUrlUtil;

public class HuyaWupNet {
    static String url = "https://wup.example";
    static String urlDev = "https://" + HuyaCfg.DEV_HOST + ":8084";
    public interface HttpUtilCallBack {
        void response( byte[] data);
    }
    static void sendWup(final byte[] data, final HttpUtilCallBack callBack) {
        new Thread( new Runnable() {
            @Override
            public void run() {
                String usedUrl = url;
                if( HuyaAuth.getInstance().isDeveloper()){
                    usedUrl = urlDev;
                }
                // The blocking post runs here, off the caller's thread, and its result goes to
                // callBack unchanged.
                byte[] returnData = HuyaWupUrlUtil.post(usedUrl, data );
                if( callBack != null)
                    callBack.response( returnData );
            }
        }).start();
    }
}
