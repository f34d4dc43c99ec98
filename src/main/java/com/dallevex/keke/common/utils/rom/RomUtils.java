/*
 * Identifies the device's vendor ROM and its version from Build.MANUFACTURER and system
 * properties. Most checks read properties through getSystemProperty, which calls the hidden
 * SystemProperties.get by reflection and falls back to the given default on any failure. The
 * ByShell variants read the same properties by running getprop instead. Version checks build on
 * the detection methods: getMiuiVersionName and getFlymeDisplayId return an empty string when the
 * ROM does not match. Each version check treats that empty string, or a version that fails to
 * parse as a number, as false.
 */
package com.dallevex.keke.common.utils.rom;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * Description: 获取rom相关信息 <br>
 */
public class RomUtils {
  private static final String TAG = "RomUtils";

  public static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";

  public static final String EMUI_VERSION_PROP = "ro.build.version.emui";

  public static final String DISPLAY_ID_PROP = "ro.build.display.id";

  private static final String OPPO_VERSION_PROP = "ro.build.version.opporom";

  private static final String VIVO_VERSION_PROP = "ro.vivo.os.version";


  /**
   * 判断华为手机
   */
  public static boolean isHuawei() {
    // Case-sensitive substring match, so a manufacturer string in other casing does not match.
    return Build.MANUFACTURER.contains("HUAWEI");
  }

  public static double getEmuiVersion() {
    // Returned unchanged when the property is missing or its suffix is not a number.
    double emuiVersion = 4;
    try {
      String emuiVersionTemp = getSystemProperty(EMUI_VERSION_PROP, "");
      // Takes the text after the first underscore, so "prefix_8.0" gives "8.0" and then 8.0. With
      // no underscore, indexOf is -1 and the whole string is parsed. An empty property makes
      // parseDouble throw, leaving 4.
      String version = emuiVersionTemp.substring(emuiVersionTemp.indexOf("_") + 1);
      emuiVersion = Double.parseDouble(version);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return emuiVersion;
  }

  /**
   * 判断是否小米手机
   */
  public static boolean isMiui() {
    return !TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_NAME_PROP, ""));
  }

  /**
   * 判断是否是MIUI V6及以上
   */
  public static boolean isMiuiV6OrAbove() {
    String versionName = getMiuiVersionName();
    if (versionName.isEmpty()) {
      return false;
    }
    try {
      // Skips the first character: "V10" gives 10, which passes. "V" leaves an empty string, which
      // throws and yields false.
      return Integer.valueOf(versionName.substring(1)) >= 6;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * 判断是否是MIUI V9及以上
   */
  public static boolean isMiuiV9OrAbove() {
    String versionName = getMiuiVersionName();
    if (versionName.isEmpty()) {
      return false;
    }
    try {
      // Same parse as isMiuiV6OrAbove, with a threshold of 9.
      return Integer.valueOf(versionName.substring(1)) >= 9;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static String getMiuiVersionName() {
    // Empty when not MIUI, so callers need only one isEmpty check.
    return isMiui() ? getSystemProperty(MIUI_VERSION_NAME_PROP, "") : "";
  }

  /**
   * 判断是否是Flyme
   */
  public static boolean isFlyme() {
    // Case-insensitive search of the display ID.
    return getDisplayId().toLowerCase().contains("flyme");
  }

  /**
   * 判断是否是Flyme5
   */
  public static boolean isFlymeOs5() {
    String displayId = getFlymeDisplayId();
    if (displayId.isEmpty()) {
      return false;
    }
    try {
      int flymeOsFlag;
      // Reads one digit at a fixed position: index 9 when the ID contains "os" in any case,
      // otherwise index 6. For "xxxxx OS 5.1" index 9 is '5', and for "xxxxx 5.1" index 6 is '5'.
      if (displayId.toLowerCase().contains("os")) {
        flymeOsFlag = Integer.valueOf(displayId.substring(9, 10));
      } else {
        flymeOsFlag = Integer.valueOf(displayId.substring(6, 7));
      }
      return flymeOsFlag == 5;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * 判断是否是Flyme4.0及以上
   */
  public static boolean isFlymeOs4OrAbove() {
    String displayId = getFlymeDisplayId();
    if (displayId.isEmpty()) {
      return false;
    }
    try {
      int flymeOsFlag;
      // Same digit extraction as isFlymeOs5, compared against 4.
      if (displayId.toLowerCase().contains("os")) {
        flymeOsFlag = Integer.valueOf(displayId.substring(9, 10));
      } else {
        flymeOsFlag = Integer.valueOf(displayId.substring(6, 7));
      }
      return flymeOsFlag >= 4;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static String getFlymeDisplayId() {
    return isFlyme() ? getSystemProperty(DISPLAY_ID_PROP, "") : "";
  }

  /**
   * 通过getprop判断是否小米手机
   */
  public static boolean isMiuiByShell() {
    // getPropByShell returns null on failure, which TextUtils.isEmpty treats as empty.
    return !TextUtils.isEmpty(getPropByShell(MIUI_VERSION_NAME_PROP));
  }

  /**
   * 通过getprop判断是否是Flyme
   */
  public static boolean isFlymeByShell() {
    String displayId = getPropByShell(DISPLAY_ID_PROP);
    return !TextUtils.isEmpty(displayId)
        && (displayId.contains("flyme") || displayId.toLowerCase().contains("flyme"));
  }

  public static boolean isHuaweiManufacturer() {
    return Build.MANUFACTURER.contains("HUAWEI");
  }

  /**
   * 判断360、奇酷手机
   */
  public static boolean is360() {
    return Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360");
  }

  private static String getDisplayId() {
    return getSystemProperty(DISPLAY_ID_PROP, "");
  }

  /**
   * 获取属性
   *
   * @param key 键
   * @param defaultValue 默认值
   * @return value
   */
  public static String getSystemProperty(String key, String defaultValue) {
    // Any reflection failure, such as the hidden class being unavailable, leaves the default in
    // place.
    String value = defaultValue;
    try {
      Class clz = Class.forName("android.os.SystemProperties");
      Method get = clz.getMethod("get", String.class, String.class);
      // get is static, so the Class receiver is ignored.
      value = (String) get.invoke(clz, key, defaultValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  public static String getPropByShell(String propName) {
    String line;
    BufferedReader input = null;
    java.lang.Process p = null;
    try {
      // Only the first output line is read. On every path the finally block closes the reader if
      // one was opened and destroys the process if one was started.
      p = Runtime.getRuntime().exec("getprop " + propName);
      input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      line = input.readLine();
      input.close();
    } catch (IOException ex) {
      Log.e(TAG, "Unable to read sysprop " + propName, ex);
      // The finally block still runs before this null is returned.
      return null;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
          Log.e(TAG, "Exception while closing InputStream", e);
        }
      }
      if (p != null) {
        p.destroy();
      }
    }
    return line;
  }

  public static boolean isOppo() {
    // Detected by a non-empty vendor version property rather than by manufacturer.
    return !TextUtils.isEmpty(RomUtils.getSystemProperty(OPPO_VERSION_PROP, ""));
  }

  public static boolean isVivo() {
    return !TextUtils.isEmpty(RomUtils.getSystemProperty(VIVO_VERSION_PROP, ""));
  }

}
