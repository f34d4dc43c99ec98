/*
 * Copies page state from the WebView into the browser's toolbar, using the page title only when no
 * title extra was given.
 */
package com.dallevex.soundzone.module.browser;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
   final BrowserActivity activity;

   BrowserChromeClient(BrowserActivity activity) {
      this.activity = activity;
   }

   public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      if(TextUtils.isEmpty(this.activity.title)) {
         this.activity.titleView.setText(title);
      }

   }

   /**
    * The bar is shown on every update. For example, 40 sets it to 40, and 100 hides it until the
    * next load.
    */
   public void onProgressChanged(WebView view, int newProgress) {
      this.activity.progressBar.setVisibility(View.VISIBLE);
      if(newProgress < 100) {
         this.activity.progressBar.setProgress(newProgress);
      } else {
         this.activity.progressBar.setVisibility(View.GONE);
      }

   }
}
