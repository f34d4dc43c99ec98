/*
 * Reads and sets two debug switches, leak and block, stored as booleans in SharedPrefs through
 * BaseApp.application, so the application object must exist before any call. A missing key reads
 * as false. This class only ever writes true, so once a flag is enabled here it stays on.
 */
package com.dallevex.soundzone.util.cache;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.soundzone.base.Constants;

public class CacheFlags {
    public static boolean isLeakDefault() {
        return false;
    }

    public static boolean isLeakEnabled() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(BaseApp.application);
        boolean enabled = sharedPrefs.getBoolean(Constants.CACHE_LEAK_KEY, false);
        // An unset or false preference falls back to isLeakDefault, which returns false.
        if (!enabled)
            enabled = isLeakDefault();
        return enabled;
    }

    public static boolean isBlockEnabled() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(BaseApp.application);
        boolean enabled = sharedPrefs.getBoolean(Constants.CACHE_BLOCK_KEY, false);
        if (!enabled)
            enabled = false;
        return enabled;
    }

    public static void enableLeak() {
        SharedPrefs.getInstance(BaseApp.application).putBoolean(Constants.CACHE_LEAK_KEY, true);
    }

    public static void enableBlock() {
        SharedPrefs.getInstance(BaseApp.application).putBoolean(Constants.CACHE_BLOCK_KEY, true);
    }
}
