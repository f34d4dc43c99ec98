/*
 * Maps between three language tags and Java locales, records the chosen tag through LocalePrefs
 * and pushes a locale into a Context's Resources configuration. getLanguage is the hub: it returns
 * the saved tag, or on first use derives one from the application's current configuration and
 * saves it. applySavedLocale and isCurrentLocale both compare against that tag's locale.
 * setLanguage saves, applies and then restarts the process, so nothing after that call runs in the
 * old process.
 */
package com.dallevex.keke.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dallevex.keke.common.app.base.BaseApp;

import java.util.Locale;

/**
 * 国际化相关逻辑.<br />
 */
public class LocaleUtils {

  /**
   * Tags are compared case-insensitively in tagToLocale, and any tag other than these three is
   * treated as English.
   */
  private static String englishTag = "en-us";
  private static String traditionalChineseTag = "zh-tw";
  private static String simplifiedChineseTag = "zh-cn";

  /**
   * 返回语言设定，语言有en-us、zh-cn、zh-tw三种.
   *
   * @return 语言标志
   */
  public static String getLanguage() {
    // English is the fallback when nothing is saved and the configuration has no locale.
    String language = englishTag;
    if (!TextUtils.isEmpty(LocalePrefs.getSavedLanguage())) {
      language = LocalePrefs.getSavedLanguage();
    } else {
      Configuration configuration = BaseApp.application.getResources().getConfiguration();
      Locale currentLocale = configuration.locale;
      if (currentLocale != null) {
        // A locale outside the three supported ones becomes "en-us". That derived tag is saved, so
        // later calls keep returning it even if the system language changes.
        language = localeToTag(currentLocale);
        LocalePrefs.saveLanguage(language);
      }
    }
    return language;
  }


  /**
   * 设置当前语言并重启应用.<br />
   *
   * @param language 语言标志
   */
  public static void setLanguage(String language, Context context) {
    // A null or empty tag is ignored: nothing is saved and there is no restart.
    if (!TextUtils.isEmpty(language)) {
      LocalePrefs.saveLanguage(language);
      Locale locale = tagToLocale(language);
      if (locale != null) {
        applyLocale(locale, context);
        // restartApp ends the process, so it has to be the last step, after the save and apply
        // above.
        restartApp();
      }
    }
  }

  private static Locale getSavedLocale() {
    Locale savedLocale = tagToLocale(getLanguage());
    if (savedLocale == null) {
      Configuration configuration = BaseApp.application.getResources().getConfiguration();
      Locale currentLocale = configuration.locale;
      LocalePrefs.saveLanguage(localeToTag(currentLocale));
      savedLocale = currentLocale;
    }
    return savedLocale;
  }

  public static void applySavedLocale(Context context) {
    // Skips updateConfiguration when the context already shows the saved locale.
    if (!isCurrentLocale(context)) {
      applyLocale(tagToLocale(getLanguage()), context);
    }
  }

  public static void applySimplifiedChinese(Context context) {
    applyLocale(tagToLocale(simplifiedChineseTag), context);
  }

  public static void resetToSystemLocale(Context context) {
    Locale systemLocale = Locale.getDefault();
    // Uses the JVM default locale and leaves the saved tag untouched, so a later applySavedLocale
    // can switch back.
    if (!systemLocale.equals(context.getResources().getConfiguration().locale)) {
      applyLocale(systemLocale, context);
    }
  }

  /**
   * 切换语言后重启应用
   */
  public static void restartApp() {
    Intent intent = new Intent();
    intent.setAction("com.dallevex.keke.activity.SplashActivity");
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // NEW_TASK is required because the activity is started from the application context, and
    // CLEAR_TASK drops the existing back stack.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    BaseApp.application.startActivity(intent);
    // Runs only after startActivity has been handed the intent.
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }

  public static void applyLocale(Locale locale, Context context) {
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    Configuration configuration = resources.getConfiguration();
    // Mutates the configuration object held by these Resources, then pushes it back along with the
    // current display metrics.
    configuration.locale = locale;
    resources.updateConfiguration(configuration, displayMetrics);
  }

  public static String localeToTag(Locale locale) {
    String tag = englishTag;
    // Locale.equals compares language, country and variant, so a bare "zh" or "fr" matches no
    // branch and yields "en-us".
    if (locale.equals(Locale.ENGLISH)) {
      tag = englishTag;
    } else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
      tag = traditionalChineseTag;
    } else if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
      tag = simplifiedChineseTag;
    }
    return tag;
  }

  public static Locale tagToLocale(String tag) {
    Locale locale = Locale.ENGLISH;
    // The tag must not be null. An unknown tag such as "fr" returns Locale.ENGLISH.
    if (tag.equalsIgnoreCase(englishTag)) {
      locale = Locale.ENGLISH;
    } else if (tag.equalsIgnoreCase(traditionalChineseTag)) {
      locale = Locale.TRADITIONAL_CHINESE;
    } else if (tag.equalsIgnoreCase(simplifiedChineseTag)) {
      locale = Locale.SIMPLIFIED_CHINESE;
    }
    return locale;
  }

  public static boolean isCurrentLocale(Context context) {
    Locale currentLocale = context.getResources().getConfiguration().locale;
    // Calls getLanguage, which may save a derived tag on first use.
    return currentLocale.equals(tagToLocale(getLanguage()));
  }

}
