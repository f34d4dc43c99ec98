/*
 * Opens the explanation page. It first tracks an enter_explain event with a type parameter, then
 * opens a fixed web address through ActivityNavigator with an empty title.
 */
package com.dallevex.soundzone.module.mine;

import android.view.View;

import com.dallevex.keke.report.event.ReportParams;
import com.dallevex.keke.report.event.StatTracker;
import com.dallevex.soundzone.util.ActivityNavigator;

class ExplainClickListener implements View.OnClickListener {
   final MineFragment fragment;

   ExplainClickListener(MineFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View v) {
      StatTracker.getInstance(this.fragment.getBaseActivity()).trackEvent("enter_explain", ReportParams.typeParams(3));
      ActivityNavigator.openWebPage(this.fragment.getActivity(), "", "https://m.voiceapp.example/app/raiders/android/list");
   }
}
