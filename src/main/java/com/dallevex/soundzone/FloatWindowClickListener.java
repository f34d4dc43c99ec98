/*
 * Opens the floating window from TestActivity when the overlay permission is available; otherwise
 * it sends the user to the permission settings screen.
 */
package com.dallevex.soundzone;

import android.view.View;

import com.dallevex.soundzone.module.floatwindow.FloatEvents;
import com.dallevex.soundzone.module.floatwindow.FloatWindowController;
import com.dallevex.soundzone.util.FloatPermissionManager;

class FloatWindowClickListener implements View.OnClickListener
{
    final TestActivity activity;

    FloatWindowClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (FloatPermissionManager.getInstance().ensureFloatPermission(activity))
        {
            FloatWindowController.getInstance().register();
            activity.postEvent(new FloatEvents.ShowFloatEvent());
        }
        else
        {
            // When the permission is missing, no window is shown, and the user has to tap again
            // after granting it.
            FloatPermissionManager.getInstance().openPermissionSettings(activity);
        }
    }
}
