package com.dallevex.keke.common.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedPrefsTest {

    @Test
    public void valuesSurviveANewInstanceAndMissingKeysGiveTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs first = SharedPrefs.getInstance(context);
        first.putInt("KEY_DELAY_TIME", 3);
        first.putBoolean("float_permisson", true);
        first.putString("HISTORY_KEY", "[\"dog\"]");
        first.putLong("downloadId", 42L);

        SharedPrefs second = SharedPrefs.getInstance(context);
        assertEquals(3, second.getInt("KEY_DELAY_TIME", 0));
        assertTrue(second.getBoolean("float_permisson", false));
        assertEquals("[\"dog\"]", second.getString("HISTORY_KEY", null));
        assertEquals(42L, second.getLong("downloadId", -1L));
        assertEquals(-1, second.getInt("sz_debuggable", -1));
    }
}
