// Stand-in for ActivityRouter's router.Routers (com.github.mzule.activityrouter): open(context, url)
// starts the app's activity whose @Router route matches the url's host and path, with the raw url
// under KEY_RAW_URL and the query parameters as string extras. The routes are read from the
// manifest's activities and their annotations instead of the library's generated table.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.github.mzule.activityrouter.annotation.Router;

public class Routers {
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";
    private static final String TAG = "Routers";

    /** Returns false when the url is unreadable or no activity answers its route. */
    public static boolean open(Context context, String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getHost() == null) {
            Log.w(TAG, "open: not a route url: " + url);
            return false;
        }
        Class<?> target = findActivity(context, route(uri));
        if (target == null) {
            Log.w(TAG, "open: no activity for " + url);
            return false;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra(KEY_RAW_URL, url);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** "scheme://main/a/b?x=1" answers the route "main/a/b". */
    private static String route(Uri uri) {
        String path = uri.getPath();
        String route = uri.getHost() + (path == null ? "" : path);
        while (route.endsWith("/")) {
            route = route.substring(0, route.length() - 1);
        }
        return route;
    }

    private static Class<?> findActivity(Context context, String route) {
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (activities == null) {
            return null;
        }
        for (ActivityInfo info : activities) {
            Class<?> type;
            try {
                type = Class.forName(info.name, false, context.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Router router = type.getAnnotation(Router.class);
            if (router == null) {
                continue;
            }
            for (String value : router.value()) {
                if (route.equals(value)) {
                    return type;
                }
            }
        }
        return null;
    }
}
