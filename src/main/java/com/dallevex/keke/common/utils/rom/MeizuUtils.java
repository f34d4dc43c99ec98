package com.dallevex.keke.common.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on Flyme.
 */
public class MeizuUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowOps.checkOp(context);
    }

    /**
     * Opens Flyme's app security screen for this app.
     */
    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", context.getPackageName());
        FloatWindowOps.open(context, intent);
    }
}
