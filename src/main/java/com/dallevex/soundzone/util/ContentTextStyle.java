/*
 * Styles the body text of dialogs from buildDialog: fixed pixel padding, a 15dp size resolved to
 * pixels through the application resources, and a dark grey colour.
 */
package com.dallevex.soundzone.util;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;

final class ContentTextStyle extends ConfigText {

    @Override
    public void onConfig(TextParams params) {
        params.padding = new int[]{50, 80, 50, 60};
        params.textSize = BaseApp.application.getResources().getDimensionPixelSize(R.dimen.dp15);
        params.textColor = Color.parseColor("#212121");
    }
}
