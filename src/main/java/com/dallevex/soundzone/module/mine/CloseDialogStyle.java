/*
 * Body text style for the close-float confirmation dialog: fixed padding on all four sides, text
 * size from the dp15 dimension in pixels, and a fixed dark color.
 */
package com.dallevex.soundzone.module.mine;

import android.graphics.Color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.mylhyl.circledialog.params.TextParams;

class CloseDialogStyle extends com.mylhyl.circledialog.callback.ConfigText {
   final FloatSwitchClickListener clickListener;

   CloseDialogStyle(FloatSwitchClickListener clickListener) {
      this.clickListener = clickListener;
   }

   public void onConfig(TextParams params) {
      params.padding = new int[]{50, 80, 50, 60};
      params.textSize = BaseApp.application.getResources().getDimensionPixelSize(R.dimen.dp15);
      params.textColor = Color.parseColor("#212121");
   }
}
