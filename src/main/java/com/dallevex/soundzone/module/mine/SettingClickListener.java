package com.dallevex.soundzone.module.mine;

import android.view.View;

import com.dallevex.soundzone.module.setting.SettingFragment;

class StrategyClickListener implements View.OnClickListener {
   final MineFragment fragment;

   StrategyClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      this.fragment.startFragment(new SettingFragment());
   }
}
