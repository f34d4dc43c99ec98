/*
 * Installs BlockCanary with AppBlockCanaryContext on the application context and starts monitoring
 * at once.
 */
package com.dallevex.soundzone.util.blockcanary;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanary;

public class BlockCanaryInstaller {
    public static void install(Context context) {
       BlockCanary.install(context.getApplicationContext(), new AppBlockCanaryContext()).start();
    }

}
