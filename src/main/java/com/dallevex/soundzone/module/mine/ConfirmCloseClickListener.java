/*
 * Positive choice in the close-float dialog. It saves the float as closed and turns the switch
 * off. It then posts a HideFloatEvent through the fragment and stops float recording through
 * AudioRecordHelper.
 */
package com.dallevex.soundzone.module.mine;

import android.view.View;

import com.dallevex.soundzone.module.floatwindow.FloatEvents;
import com.dallevex.soundzone.module.floatwindow.layout.AudioRecordHelper;
import com.dallevex.soundzone.module.floatwindow.config.FloatSettings;

class ConfirmCloseClickListener implements View.OnClickListener {
   final FloatSwitchClickListener parent;

   ConfirmCloseClickListener(FloatSwitchClickListener parent) {
      this.parent = parent;
   }

   public void onClick(View v) {
      FloatSettings.setFloatOpen(false);
      this.parent.fragment.floatSwitchItem.setSwitch(false);
      this.parent.fragment.postEvent(new FloatEvents.HideFloatEvent());
      AudioRecordHelper.stopFloatRecording();
   }
}
