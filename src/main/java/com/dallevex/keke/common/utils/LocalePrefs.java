package com.dallevex.keke.common.utils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.SharedPrefs;

/**
 * The language tag chosen in LocaleUtils, kept in the shared preferences.
 */
class LocalePrefs {

    private static final String KEY_LANGUAGE = "key_language";

    static String getSavedLanguage() {
        return SharedPrefs.getInstance(BaseApp.application).getString(KEY_LANGUAGE, null);
    }

    static void saveLanguage(String language) {
        SharedPrefs.getInstance(BaseApp.application).putString(KEY_LANGUAGE, language);
    }
}
