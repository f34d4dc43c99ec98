/*
 * Finishes the browser activity at once on a close click, skipping the web history that back would
 * walk.
 */
package com.dallevex.soundzone.module.browser;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
   final BrowserActivity activity;

   CloseClickListener(BrowserActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.finish();
   }
}
