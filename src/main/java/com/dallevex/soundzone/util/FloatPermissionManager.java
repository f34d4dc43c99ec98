/*
 * Checks for and requests the permission to draw over other apps. Below Android M it uses
 * ROM-specific helpers; on M and later it uses the standard overlay settings screen.
 * ensureFloatPermission caches the last check result in shared preferences together with the app
 * version code, so the real check reruns only when the cached result is false or the app was
 * updated. The singleton also owns the current dialog builder, which the confirm and cancel
 * listeners read back to dismiss it after reporting the choice through ResultCallback.
 */
package com.dallevex.soundzone.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.keke.common.utils.rom.HuaweiUtils;
import com.dallevex.keke.common.utils.rom.MeizuUtils;
import com.dallevex.keke.common.utils.rom.MiuiUtils;
import com.dallevex.keke.common.utils.rom.QikuUtils;
import com.dallevex.keke.common.utils.rom.RomUtils;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;

import java.lang.reflect.Field;

public class FloatPermissionManager {
    private final static String TAG = "FloatPermissionManager";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance; the
     * second null check inside the lock stops two threads from each creating one.
     */
    private static volatile FloatPermissionManager instance = null;

    /**
     * Public static styles shared by every dialog this class builds; reassigning them changes
     * every later dialog.
     */
    public static ConfigButton positiveButtonStyle = new PrimaryButtonStyle();
    public static ConfigButton negativeButtonStyle = new SecondaryButtonStyle();

    /**
     * The last builder made by showPermissionDialog; it is package-visible so the click listeners
     * can dismiss it.
     */
    CircleDialog.Builder dialog;

    public static FloatPermissionManager getInstance() {
        if (instance == null) {
            synchronized (FloatPermissionManager.class) {
                if (instance == null) {
                    instance = new FloatPermissionManager();
                }
            }
        }
        return instance;
    }

    private static boolean canHandleIntent(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY counts only activities that accept an implicit launch; a null intent
        // is reported as unhandled.
        return intent != null && context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;

    }

    public static void startSettingsActivity(Intent intent, Context context) {
        if (canHandleIntent(intent, context)) {
            try {
                // Only a SecurityException is caught and printed; other launch failures propagate
                // to the caller.
                context.startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showMessage("进入设置页面失败，请手动设置");
        }
    }

    public boolean hasOverlayPermission(Context context) {
        // ROM checks apply only below M; any other ROM there, and every device on M or later,
        // falls through to checkModernOverlayPermission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (RomUtils.isMiui()) {
                return hasMiuiPermission(context);
            } else if (RomUtils.isFlyme()) {
                return hasMeizuPermission(context);
            } else if (RomUtils.isHuawei()) {
                return hasHuaweiPermission(context);
            } else if (RomUtils.is360()) {
                return hasQikuPermission(context);
            }
        }
        return checkModernOverlayPermission(context);
    }

    private boolean hasHuaweiPermission(Context context) {
        return HuaweiUtils.checkFloatWindowPermission(context);
    }

    private boolean hasMiuiPermission(Context context) {
        return MiuiUtils.checkFloatWindowPermission(context);
    }

    private boolean hasMeizuPermission(Context context) {
        return MeizuUtils.checkFloatWindowPermission(context);
    }

    private boolean hasQikuPermission(Context context) {
        return QikuUtils.checkFloatWindowPermission(context);
    }

    private boolean checkModernOverlayPermission(Context context) {
        // Flyme is tested before the API level, so Meizu devices use their own check on every
        // version.
        if (RomUtils.isFlyme()) {
            return hasMeizuPermission(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return Settings.canDrawOverlays(context);
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
                // A failing system check counts as granted, as do non-Flyme devices below M.
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 确保悬浮球权限，用户更新以后需要再次让用户去开启
     */
    public boolean ensureFloatPermission(Context context) {
        boolean result = false;
        if (context != null) {
            // The flag defaults to false, so the very first call always runs the real check.
            int localVersion = SharedPrefs.getInstance(context).getInt("float_version", 1);
            int currentVersion = AppUtils.getVersionCode();
            boolean floatPermission = SharedPrefs.getInstance(context).getBoolean("float_permisson", false);
            // The real check runs until it finds the permission granted, and again after each
            // update. The flag keeps its result, so only later calls in a granted version return
            // true without checking.
            if (!floatPermission || currentVersion != localVersion) {
                // The current version is stored before the check, so a denied result is rechecked
                // on the next call because of the false flag, not because of a version mismatch.
                SharedPrefs.getInstance(context).putInt("float_version", currentVersion);
                result = hasOverlayPermission(context);
                SharedPrefs.getInstance(context).putBoolean("float_permisson", result);
                Logger.info("checkPermission ", " checkPermission " + result);
            } else {
                result = true;
            }
        }
        return result;
    }


    public void openPermissionSettings(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (RomUtils.isMiui()) {
                    openMiuiSettings(context);
                } else if (RomUtils.isFlyme()) {
                    openMeizuSettings(context);
                } else if (RomUtils.isHuawei()) {
                    openHuaweiSettings(context);
                } else if (RomUtils.is360()) {
                    openQikuSettings(context);
                }
            }
            // openOverlayPermissionIntent does nothing below M, so there the ROM page is the only
            // one opened; from M on it is the only step.
            openOverlayPermissionIntent(context);
        }
    }

    /**
     * Unlike openPermissionSettings, here the ROM helpers and the standard intent are exclusive
     * branches.
     */
    public void openOverlaySettings(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (RomUtils.isMiui()) {
                    MiuiUtils.applyPermission(context);
                } else if (RomUtils.isFlyme()) {
                    MeizuUtils.applyPermission(context);
                } else if (RomUtils.isHuawei()) {
                    HuaweiUtils.applyPermission(context);
                } else if (RomUtils.is360()) {
                    QikuUtils.applyPermission(context);
                }
            } else {
                try {
                    //这里强行反射拿到字段值
                    Field permission = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                    // The constant is static, so get reads it with a null receiver; any reflection
                    // or launch failure lands in the catch below and is only logged.
                    Intent localIntent = new Intent(permission.get(null).toString());
                    // NEW_TASK lets the launch work from a context that is not an Activity.
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package URI points the settings screen at this app's own entry.
                    localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(localIntent);
                } catch (Exception ex) {
                    Log.e(TAG, Log.getStackTraceString(ex));
                }
            }
        }
    }

    private void openQikuSettings(Context context) {
        QikuUtils.applyPermission(context);
    }

    private void openHuaweiSettings(Context context) {
        HuaweiUtils.applyPermission(context);
    }

    private void openMeizuSettings(Context context) {
        MeizuUtils.applyPermission(context);
    }

    private void openMiuiSettings(Context context) {
        MiuiUtils.applyPermission(context);
    }


    private void openOverlayPermissionIntent(Context context) {
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                //这里强行反射拿到字段值
                Field permission = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                Intent localIntent = new Intent(permission.get(null).toString());
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(localIntent);
            } catch (Exception ex) {
                Log.e(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    private void showOverlayPermissionDialog(Context context, final ResultCallback callback) {
        showPermissionDialog(context, "亲爱的小伙伴，为了提供更好的服务，需要你开启\"悬浮球权限\"", callback);
    }

    private void showPermissionDialog(Context context, String msg, final ResultCallback callback) {
        // A builder from an earlier call is dismissed before being replaced, so the manager tracks
        // one dialog at a time.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (context != null) {
            try {
                // This cast requires a FragmentActivity; any other context throws
                // ClassCastException, which is caught and only logged, leaving no new dialog.
                dialog = buildDialog((FragmentActivity) context);
                // setPositive here replaces the placeholder confirm button from buildDialog, and
                // both buttons report through the callback before dismissing; touches outside the
                // dialog cannot close it.
                dialog.setText(msg)
                        .setCanceledOnTouchOutside(false)
                        .setPositive("去开启", new ConfirmClickListener(this, callback))
                        .setNegative("取消", new CancelClickListener(this, callback))
                        .configNegative(negativeButtonStyle)
                        .setOnDismissListener(new FloatDialogDismissListener(this));
            } catch (Exception e) {
                Logger.error("", e);
            }
        }
    }


    public static CircleDialog.Builder buildDialog(FragmentActivity activityContext) {
        // The null listener is cast so the compiler picks the View.OnClickListener overload;
        // callers such as showPermissionDialog replace this button's text and listener.
        return new CircleDialog.Builder(activityContext)
                .setPositive("确认", (View.OnClickListener) null)
                .configText(new ContentTextStyle())
                .configPositive(positiveButtonStyle);
    }

    /**
     * Receives true when the user confirms and false when they cancel.
     */
    interface ResultCallback {
        void onResult(boolean result);
    }
}
