/*
 * When the delay popup closes, the fragment reads the stored delay again and updates the delay
 * row's subtitle.
 */
package com.dallevex.soundzone.module.mine;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
   final DelayClickListener parent;

   PopupDismissListener(DelayClickListener parent) {
      this.parent = parent;
   }

   public void onDismiss() {
      this.parent.fragment.refreshDelayText();
   }
}
