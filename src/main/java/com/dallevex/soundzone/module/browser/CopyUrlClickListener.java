/*
 * Copies the activity's url field to the clipboard and shows a toast. That field is the start URL
 * from the extras, not the page reached after later navigation.
 */
package com.dallevex.soundzone.module.browser;

import android.view.View;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;

class CopyUrlClickListener implements View.OnClickListener {
   final BrowserActivity activity;

   CopyUrlClickListener(BrowserActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      AppUtils.copyToClipboard(this.activity.url);
      ToastHelper.showMessage(BaseApp.application.getString(R.string.url_copy));
   }
}
