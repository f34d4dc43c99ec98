package com.dallevex.keke.common.app.base;

import android.content.Context;

import com.dallevex.keke.common.prefs.SharedPrefs;

/**
 * A saved flag overrides the build-time debug mode, and -1 means nothing was saved.
 */
final class DebugFlagLoader implements Runnable {

    final Context context;

    DebugFlagLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        int i = SharedPrefs.getInstance(context).getInt("sz_debuggable", -1);
        if (i != -1) BaseValue.debuggable = i > 0;
    }
}
