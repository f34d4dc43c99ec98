/*
 * Negative button of the download dialog. It does nothing, so the dialog just closes and the
 * download is dropped.
 */
package com.dallevex.soundzone.module.browser;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {
   final BrowserDownloadListener downloadListener;

   CancelDownloadClickListener(BrowserDownloadListener downloadListener) {
      this.downloadListener = downloadListener;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
