package com.dallevex.keke.common.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Float-window permission on EMUI.
 */
public class HuaweiUtils {

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowOps.checkOp(context);
    }

    /**
     * Opens the phone manager's floating-window list.
     */
    public static void applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
        FloatWindowOps.open(context, intent);
    }
}
