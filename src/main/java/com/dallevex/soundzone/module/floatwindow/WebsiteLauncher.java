/*
 * Opens a fixed web page through ActivityNavigator; a null activity makes the call do nothing.
 */
package com.dallevex.soundzone.module.floatwindow;

import android.app.Activity;

import com.dallevex.soundzone.util.ActivityNavigator;

public class WebsiteLauncher {

    public static void openWebsite(Activity activity) {
        if (activity != null) {
            ActivityNavigator.openWebPage(activity, "", "http://www.portal.example/");
        }
    }

}
