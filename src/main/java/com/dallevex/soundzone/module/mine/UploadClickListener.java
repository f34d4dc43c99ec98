/*
 * Tracks a click_upload event, then opens the upload page through ActivityNavigator with an empty
 * title.
 */
package com.dallevex.soundzone.module.mine;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.util.ActivityNavigator;

class UploadClickListener implements View.OnClickListener {
   final MineFragment fragment;

   UploadClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      StatTracker.getInstance(this.fragment.getBaseActivity()).onEvent("click_upload");
      // Debuggable builds open the test upload address over http, and release builds open the
      // production address over https.
      String url = BaseValue.isDebuggable() ? "http://test.m.voiceapp.example/app/upload" : "https://m.voiceapp.example/app/upload";
      ActivityNavigator.openWebPage(this.fragment.getActivity(), "", url);
   }
}
