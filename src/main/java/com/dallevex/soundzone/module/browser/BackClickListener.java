/*
 * Sends a toolbar back click to the browser's own back handling, so web history is walked before
 * the screen closes.
 */
package com.dallevex.soundzone.module.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
   final BrowserActivity activity;

   BackClickListener(BrowserActivity activity) {
      this.activity = activity;
   }

   public void onClick(View v) {
      this.activity.onBackPressedSupport();
   }
}
