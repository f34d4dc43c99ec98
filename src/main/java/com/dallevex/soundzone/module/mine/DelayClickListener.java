/*
 * Click handler that shows a play-delay popup anchored at the delay item's arrow image, storing
 * the popup on the fragment.
 */
package com.dallevex.soundzone.module.mine;

import android.view.View;

class DelayClickListener implements View.OnClickListener {
   final MineFragment fragment;

   DelayClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      // Built lazily on the first click; later clicks reuse the same popup.
      if(this.fragment.delayPopup == null) {
         this.fragment.delayPopup = new PlayDelayPopup(this.fragment.getActivity());
      }

      this.fragment.delayPopup.showAt(this.fragment.delayItem.getArrowImg());
      // Runs on every click, so each show attaches a new dismiss listener.
      this.fragment.delayPopup.setOnDismissListener(new PopupDismissListener(this));
   }
}
