/*
 * Sends the user from TestActivity to the overlay permission settings through
 * FloatPermissionManager, whether or not the permission is already granted.
 */
package com.dallevex.soundzone;

import android.view.View;

import com.dallevex.soundzone.util.FloatPermissionManager;

class PermissionClickListener implements View.OnClickListener
{
    final TestActivity activity;

    PermissionClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        FloatPermissionManager.getInstance().openPermissionSettings(activity);
    }
}
