/*
 * Click handler that opens the collect screen, passing the activity held in the owning fragment's
 * _mActivity field.
 */
package com.dallevex.soundzone.module.mine;

import android.view.View;

import com.dallevex.soundzone.util.ActivityNavigator;

class CollectClickListener implements View.OnClickListener {
   final MineFragment fragment;

   CollectClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      ActivityNavigator.openCollect(this.fragment._mActivity);
   }
}
