package com.dallevex.soundzone;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Robolectric starts no service by itself: the tests start the ones the app asked for (FileDownloader's), as the system would. */
public final class RequestedServices {
    private RequestedServices() {
    }

    /** Returns true, so that it can stand in a wait's condition. */
    @SuppressWarnings("unchecked")
    public static boolean start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
        return true;
    }
}
