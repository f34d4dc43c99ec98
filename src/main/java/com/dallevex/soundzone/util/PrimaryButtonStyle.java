/*
 * Button style for dialog confirm buttons: a 16dp text size, resolved to pixels through the
 * application resources, and a blue text colour.
 */
package com.dallevex.soundzone.util;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

final class PrimaryButtonStyle extends ConfigButton {
    @Override
    public void onConfig(ButtonParams params) {
        params.textSize = BaseApp.application.getResources().getDimensionPixelSize(R.dimen.dp16);
        params.textColor = Color.parseColor("#3774ff");
    }
}
