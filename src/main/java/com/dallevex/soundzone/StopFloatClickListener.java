/*
 * Starts FloatService with a request to close the floating window, then shows a toast saying
 * whether the overlay permission is granted right now.
 */
package com.dallevex.soundzone;

import android.content.Intent;
import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.module.floatwindow.FloatWindowController;
import com.dallevex.soundzone.module.floatwindow.service.FloatService;
import com.dallevex.soundzone.util.FloatPermissionManager;

class StopFloatClickListener implements View.OnClickListener
{
    final TestActivity activity;

    StopFloatClickListener(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent=new Intent(BaseApp.getAppContext(), FloatService.class);
        // The boolean under FloatWindowController.EXTRA_CLOSE_FLOAT is the only extra this start
        // request carries to the service.
        intent.putExtra(FloatWindowController.EXTRA_CLOSE_FLOAT,true);
        activity.startService(intent);
        // The toast reads, for example, "hasPermission = true".
        ToastHelper.showMessageDefault("hasPermission = "+FloatPermissionManager.getInstance().hasOverlayPermission(activity));
    }
}
