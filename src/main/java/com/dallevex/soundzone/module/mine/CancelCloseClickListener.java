/*
 * Negative choice in the close-float dialog. It keeps the float on by saving the open flag as true
 * and turning the item's switch back on.
 */
package com.dallevex.soundzone.module.mine;

import android.view.View;

import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;

class CancelCloseClickListener implements View.OnClickListener {
   final FloatSwitchClickListener parent;

   CancelCloseClickListener(FloatSwitchClickListener parent) {
      this.parent = parent;
   }

   public void onClick(View v) {
      FloatSettings.setFloatOpen(true);
      this.parent.fragment.floatSwitchItem.setSwitch(true);
   }
}
