/*
 * Runs when a download is confirmed. It opens the URL with a view intent so another app does the
 * download, and it reaches the activity through the download listener.
 */
package com.dallevex.soundzone.module.browser;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;

class ConfirmDownloadClickListener implements DialogInterface.OnClickListener {
   final BrowserDownloadListener downloadListener;
   final String url;

   ConfirmDownloadClickListener(BrowserDownloadListener downloadListener, String url) {
      this.downloadListener = downloadListener;
      this.url = url;
   }

   public void onClick(DialogInterface dialog, int which) {
      // If no app can handle the URL, the exception is caught. The user sees a browser-error toast
      // and the URL is logged, so the page stays open.
      try {
         Intent intent = new Intent(Intent.ACTION_VIEW);
         intent.setData(Uri.parse(this.url));
         this.downloadListener.activity.startActivity(intent);
      } catch (Exception e) {
         ToastHelper.showMessage(BaseApp.application.getString(R.string.browser_error));
         Logger.warn("BrowserActivity", "download error" + this.url);
      }

   }
}
