/*
 * Click listener whose onClick has no body, so any click it gets does nothing.
 */
package com.dallevex.soundzone.module.mine;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
   final MineFragment fragment;

   EmptyClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
   }
}
