/*
 * Catches WebView downloads and asks first in a dialog. Confirm passes the URL on to
 * ConfirmDownloadClickListener, and cancel goes to CancelDownloadClickListener.
 */
package com.dallevex.soundzone.module.browser;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import com.dallevex.soundzone.R;

class BrowserDownloadListener implements DownloadListener {
   final BrowserActivity activity;

   BrowserDownloadListener(BrowserActivity activity) {
      this.activity = activity;
   }

   /**
    * Only the URL is used. Nothing is fetched unless the user taps the positive button.
    */
   public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.web_download_title)).setPositiveButton(this.activity.getString(R.string.sure), new ConfirmDownloadClickListener(this, url)).setNegativeButton(this.activity.getString(R.string.cancel), new CancelDownloadClickListener(this)).show();
   }
}
