package com.dallevex.soundzone.module.mine;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
   final StrategyArrowClickListener parent;

   PopupDismissListener(StrategyArrowClickListener parent) {
      this.parent = parent;
   }

   public void onDismiss() {
      this.parent.fragment.refreshDelayText();
   }
}
