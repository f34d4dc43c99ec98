/*
 * Detects whether the screen has a notch in two steps. It first identifies the vendor ROM through
 * RomUtils, then asks that vendor's own mechanism: a system property, a package-manager feature,
 * or a hidden class called through reflection.
 */
package com.dallevex.keke.common.utils.rom;

import android.content.Context;

import java.lang.reflect.Method;

public class NotchUtils {

  public static boolean hasNotch(Context context) {
    boolean notch = false;
    // Checks run in this order and the first matching ROM decides. Any other ROM reports no notch.
    if (RomUtils.isMiui()) {
      notch = hasMiuiNotch();
    } else if (RomUtils.isOppo()) {
      notch = hasOppoNotch(context);
    } else if (RomUtils.isVivo()) {
      notch = hasVivoNotch(context);
    } else if (RomUtils.isHuawei()) {
      notch = hasHuaweiNotch(context);
    }
    return notch;
  }

  private static final String MIUI_NOTCH_PROP = "ro.miui.notch";

  public static boolean hasMiuiNotch() {
    String notch = RomUtils.getSystemProperty(MIUI_NOTCH_PROP, "0");
    // Only the exact value "1" counts; a missing property yields the default "0".
    return notch.equals("1");
  }

  public static boolean hasOppoNotch(Context context) {
    return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
  }

  public static final int FT_FLAG_8 = 8;

  /**
   * 8 << 2 = 32, the flag passed to isFeatureSupport.
   */
  public static final int FT_NOTCH_FLAG = FT_FLAG_8 << 2;

  public static boolean hasVivoNotch(Context context) {
    try {
      ClassLoader classLoader = context.getClassLoader();
      Class FtFeature = classLoader.loadClass("android.util.FtFeature");
      Method method = FtFeature.getMethod("isFeatureSupport", int.class); // 方法名, 参数类型
      // The method is static, so the Class object passed as receiver is ignored, and the Boolean
      // result is unboxed.
      return (Boolean) (method.invoke(FtFeature, FT_NOTCH_FLAG));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } catch (Throwable e) {
      return false;
    }

  }


  public static boolean hasHuaweiNotch(Context context) {
    try {
      ClassLoader classLoader = context.getClassLoader();
      Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
      Method method = HwNotchSizeUtil.getMethod("hasNotchInScreen");
      // Static no-argument call, so the receiver is ignored.
      return (Boolean) (method.invoke(HwNotchSizeUtil));
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    } catch (Throwable e) {
      return false;
    }
  }
}
