/*
 * Text styling callback for CircleDialog message text: sets a fixed four-value padding array, the
 * text size from the dp15 dimension and a hex-parsed text colour.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.params.TextParams;

final class MessageTextStyle extends ConfigText {
    @Override
    public void onConfig(TextParams text) {
        text.padding = new int[]{50, 80, 50, 60};
        text.textSize = BaseApp.application.getResources().getDimensionPixelSize(R.dimen.dp15);
        text.textColor = Color.parseColor("#212121");
    }
}
