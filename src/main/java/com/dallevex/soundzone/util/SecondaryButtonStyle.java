/*
 * Button style applied to dialog cancel buttons, with the same 16dp pixel text size and colour as
 * the confirm style.
 */
package com.dallevex.soundzone.util;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

final class SecondaryButtonStyle extends ConfigButton {
    @Override
    public void onConfig(ButtonParams params) {
        params.textSize = BaseApp.application.getResources().getDimensionPixelSize(R.dimen.dp16);
        params.textColor = Color.parseColor("#3774ff");
    }
}
