package com.dallevex.keke.common.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dallevex.keke.common.app.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class LocaleUtilsTest {

    @Test
    public void resetAfterASavedLanguageRestoresTheSystemLocale() {
        Locale.setDefault(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        LocalePrefs.saveLanguage("zh-cn");
        LocaleUtils.applySavedLocale(context);
        assertEquals(Locale.SIMPLIFIED_CHINESE, context.getResources().getConfiguration().locale);

        LocaleUtils.resetToSystemLocale(context);
        assertEquals(Locale.US, context.getResources().getConfiguration().locale);
    }
}
