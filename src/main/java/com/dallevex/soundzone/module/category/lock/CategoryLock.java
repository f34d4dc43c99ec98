/*
 * Records pack ids as one comma-separated string in shared preferences under a single key,
 * mirrored in a static string cache. addLockedId appends an id and writes the result to both the
 * cache and storage. getLockedIds fills the cache from storage when the cache is empty, and
 * isLocked tests membership by matching strings against that list.
 */
package com.dallevex.soundzone.module.category.lock;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.SharedPrefs;

public class CategoryLock {
    public static final int STATE_LOCKED = 1;
    public static final int STATE_UNLOCKED = 0;
    private static final String KEY_CATEGORY_LOCK = "category_lock";
    /**
     * In-memory copy of the stored list; the empty string means it has not been loaded yet.
     */
    private static String cachedLockIds = "";

    // Ids are kept as a comma-separated list under KEY_CATEGORY_LOCK
    public static void addLockedId(long lockId) {
        SharedPrefs store = getStorage();
        String newValue;
        // The current value is read from storage rather than the cache, so appending works even
        // before any getLockedIds call. Duplicates are not checked: adding 5 to "5" gives "5,5".
        if (TextUtils.isEmpty(store.getString(KEY_CATEGORY_LOCK, ""))) {
            newValue = "" + lockId;
        } else {
            newValue = store.getString(KEY_CATEGORY_LOCK, "") + "," + lockId;
        }
        cachedLockIds = newValue;
        store.putString(KEY_CATEGORY_LOCK, newValue);
    }

    public static boolean isLocked(long lockId) {
        String raw = getLockedIds();
        if (!TextUtils.isEmpty(raw)) {
            String token = "" + lockId;
            // Membership is found by string matching. With id 4, "4" matches by equality, "2,4,6"
            // matches on ",4," and "2,4" matches on the ",4" ending. The commas keep 4 from
            // matching 14 or 41.
            if (raw.equals(token) || raw.contains("," + token + ",") || raw.endsWith("," + token)) {
                return true;
            }
        }
        return false;
    }

    private static SharedPrefs getStorage() {
        return SharedPrefs.getInstance(BaseApp.getAppContext());
    }

    public static String getLockedIds() {
        // An empty cache is indistinguishable from an unloaded one, so while no ids are stored,
        // storage is read again on every call.
        if (!TextUtils.isEmpty(cachedLockIds)) {
            return cachedLockIds;
        }
        cachedLockIds = getStorage().getString(KEY_CATEGORY_LOCK, "");
        return cachedLockIds;
    }
}
