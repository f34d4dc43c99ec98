/*
 * When the big floating layout reports that it is hiding, swaps it back for the small window
 * through the manager.
 */
package com.dallevex.soundzone.module.floatwindow;

import com.dallevex.soundzone.module.floatwindow.layout.BigFloatLayout;

class BigLayoutCallback implements BigFloatLayout.HideListener {

    final FloatWindowManager manager;

    BigLayoutCallback(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onHide() {
        manager.showSmallView();
    }
}
