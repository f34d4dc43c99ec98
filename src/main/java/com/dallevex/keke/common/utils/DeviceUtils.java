/*
 * Static helpers for device state: network availability with an optional toast, the system
 * auto-rotate setting, and the build model and manufacturer strings.
 */
package com.dallevex.keke.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dallevex.keke.common.R;
import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastHelper;

public class DeviceUtils {
    public static boolean isNetworkAvailable() {
        return isNetworkAvailableOrToast(true);
    }

    public static boolean isNetworkAvailableOrToast(boolean showToast) {
        // Uses the application-wide context, so no caller-supplied context is needed.
        boolean available = NetworkUtils.isNetworkAvailable(BaseApp.application);

        if (!available && showToast) {
            ToastHelper.showResourceDefault(R.string.no_data_error);
        }

        return available;
    }

    public static boolean isAutoRotateEnabled(Context context) {
        boolean result = false;
        int rotation = 0;

        try {
            // A missing setting leaves rotation at 0, so it reads as disabled; only the value 1
            // counts as enabled.
            rotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (rotation == 1) {
            result = true;
        }

        return result;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
