package com.dallevex.soundzone.util.blockcanary;

import android.content.Context;

import com.github.a.a.a_2;

public class BlockCanaryInstaller {
    public static void install(Context context) {
       // The application context is passed, so an Activity given as context is not the object
       // handed on.
       a_2.a(context.getApplicationContext(), new AppBlockCanaryContext()).b();
    }

}
