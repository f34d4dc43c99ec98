package com.dallevex.soundzone.module.mine;

import android.view.View;

class StrategyArrowClickListener implements View.OnClickListener {
   final MineFragment fragment;

   StrategyArrowClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      if(this.fragment.presenter2 == null) {
         this.fragment.presenter2 = new PlayDelayPopup(this.fragment.getActivity());
      }

      this.fragment.presenter2.showAt(this.fragment.delayItem.getArrowImg());
      this.fragment.presenter2.setOnDismissListener(new PopupDismissListener(this));
   }
}
