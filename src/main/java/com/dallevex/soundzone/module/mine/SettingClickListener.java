/*
 * Click handler that starts a fresh SettingFragment through the owning fragment's startFragment
 * each time it is clicked.
 */
package com.dallevex.soundzone.module.mine;

import android.view.View;

import com.dallevex.soundzone.module.setting.SettingFragment;

class SettingClickListener implements View.OnClickListener {
   final MineFragment fragment;

   SettingClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      this.fragment.startFragment(new SettingFragment());
   }
}
