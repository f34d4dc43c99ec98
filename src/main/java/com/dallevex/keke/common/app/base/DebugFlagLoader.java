/*
 * Runs on a background thread started by BaseValue.initDebuggable. It reads the flag that
 * setDebuggable saved and replaces the flag taken from the build's debug mode.
 */
package com.dallevex.keke.common.app.base;

import android.content.Context;

import com.dallevex.keke.common.prefs.SharedPrefs;

final class DebugFlagLoader implements Runnable {

    final Context context;

    DebugFlagLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        int saved = SharedPrefs.getInstance(context).getInt(BaseValue.DEBUGGABLE_KEY, BaseValue.NO_VALUE);
        // NO_VALUE (-1) means nothing was ever saved, so the build default stays. A saved 1 turns
        // debugging on and a saved 0 turns it off.
        if (saved != BaseValue.NO_VALUE) BaseValue.debuggable = saved > 0;
    }
}
