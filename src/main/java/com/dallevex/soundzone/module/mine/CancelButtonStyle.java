/*
 * Negative-button style for the close-float dialog: dp16 text size read as pixels and a fixed blue
 * color, shared through MineFragment.
 */
package com.dallevex.soundzone.module.mine;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.params.ButtonParams;

final class CancelButtonStyle extends com.mylhyl.circledialog.callback.ConfigButton {
   public void onConfig(ButtonParams params) {
      params.textSize = BaseApp.application.getResources().getDimensionPixelSize(R.dimen.dp16);
      params.textColor = Color.parseColor("#3774ff");
   }
}
