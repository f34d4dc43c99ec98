package com.dallevex.keke.common.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on 360 / Qiku phones.
 */
public class QikuUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowOps.checkOp(context);
    }

    /**
     * Opens the overlay settings screen of the system settings app.
     */
    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
        FloatWindowOps.open(context, intent);
    }
}
