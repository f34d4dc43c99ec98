package com.dallevex.keke.common.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on MIUI.
 */
public class MiuiUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowOps.checkOp(context);
    }

    /**
     * Opens MIUI's permission editor for this app.
     */
    public static void applyPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        FloatWindowOps.open(context, intent);
    }
}
