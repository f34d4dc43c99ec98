package com.dallevex.soundzone.module.floatwindow;

import android.app.Activity;

import com.dallevex.soundzone.util.ActivityNavigator;

/**
 * Opens the float-window help page in the in-app browser.
 */
public class FloatHelpLauncher {

    public static void open(Activity activity) {
        // A null activity does nothing instead of opening the page.
        if (activity != null) {
            ActivityNavigator.openWebPage(activity, "", "https://m.guide.example/app/raiders/android/float/home");
        }
    }

}
