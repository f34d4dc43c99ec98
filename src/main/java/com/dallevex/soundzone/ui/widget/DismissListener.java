/*
 * Forwards each dialog dismissal to the held DialogController's onDismissed, without passing the
 * dismissed dialog along.
 */
package com.dallevex.soundzone.ui.widget;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

    final DialogController controller;

    DismissListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        controller.onDismissed();
    }
}
