/*
 * Button styling callback for CircleDialog that sets the button text size from the dp16 dimension
 * resource and its text colour from a hex string.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

final class CancelButtonStyle extends ConfigButton {
    @Override
    public void onConfig(ButtonParams button) {
        button.textSize = BaseApp.application.getResources().getDimensionPixelSize(R.dimen.dp16);
        button.textColor = Color.parseColor("#3774ff");
    }
}
