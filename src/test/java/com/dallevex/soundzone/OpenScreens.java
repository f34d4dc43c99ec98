package com.dallevex.soundzone;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen left open stays registered for the app's events and keeps its player callbacks, so a
 * later test's share would reach it too: the tests that share close their screens after each test.
 */
public final class OpenScreens {
    private static final List<ActivityController<?>> open = new ArrayList<>();

    private OpenScreens() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        open.add(screen);
        return screen.get();
    }

    public static void closeAll() {
        for (ActivityController<?> screen : open) {
            screen.pause().stop().destroy();
        }
        open.clear();
    }
}
