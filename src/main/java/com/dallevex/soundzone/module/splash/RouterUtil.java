/*
 * Static helpers for the app's own URL scheme. They check whether a URL belongs to it, turn a
 * routed intent into opening the main route, and split a query string into a map.
 */
package com.dallevex.soundzone.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;
import com.dallevex.keke.common.log.Logger;

public class RouterUtil {
    private static final String TAG = "RouterUtil";
    public static final String SCHEME = "huyasoundzone://";
    public static final String MAIN_URL = "huyasoundzone://main";

    /**
     * True only for a non-empty url that starts with SCHEME.
     */
    public static boolean isAppUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith(SCHEME)) {
            return true;
        }
        return false;
    }

    /**
     * Without a raw URL extra, nothing opens. With one, an empty cmd or the cmd launch opens
     * MAIN_URL, and any other cmd is only logged.
     */
    public static void handleIntent(Activity context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String rawUrl = intent.getStringExtra(Routers.KEY_RAW_URL);
        Logger.info(TAG, "handleIntent :  " + rawUrl);

        if (!TextUtils.isEmpty(rawUrl)) {
            String cmd = intent.getStringExtra("cmd");
            String from = intent.getStringExtra("from");
            Logger.debug(TAG, "handleIntent : cmd: " + cmd + ";from=" + from);

            if (!TextUtils.isEmpty(cmd)) {
                if (cmd.equals("launch")) {
                    Routers.open(context, MAIN_URL);
                }
            } else {
                Routers.open(context, MAIN_URL);
            }
        }
    }


    /**
     * Splits on & and then on =. For example, a=1&b&c= gives a to 1, b to empty and c to empty,
     * and x=1=2 keeps only 1 for x. Empty segments are skipped, a later duplicate key overwrites
     * an earlier one, and empty input gives an empty map.
     */
    public static ArrayMap<String, String> parseParams(String queries) {
        Logger.info(TAG, "getParams : " + queries);
        ArrayMap<String, String> params = new ArrayMap<>();

        if (!TextUtils.isEmpty(queries)) {
            String[] paramList = queries.split("&");
            for (String param : paramList) {
                if (!TextUtils.isEmpty(param)) {
                    String[] pair = param.split("=", -1);
                    String key = pair[0];
                    String value = pair.length > 1 ? pair[1] : "";
                    params.put(key, value);
                    Logger.info(TAG, "getParams key:" + key + ";value:" + value);
                }
            }
        }
        return params;
    }
}
