/*
 * Hides the floating window when the close text in TestActivity is tapped, by posting a
 * HideFloatEvent through the activity instead of calling the window controller.
 */
package com.dallevex.soundzone;

import android.view.View;

import com.dallevex.soundzone.module.floatwindow.FloatEvents;

class CloseWindowClickListener implements View.OnClickListener
{
    final TestActivity activity;

    CloseWindowClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.postEvent(new FloatEvents.HideFloatEvent());
    }
}
