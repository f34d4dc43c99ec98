/*
 * Relays a popup dismissal to the owner's dismissListener, read at dismiss time; a null listener
 * means nothing happens.
 */
package com.dallevex.soundzone.module.mine;

import android.widget.PopupWindow;

class DismissForwarder implements PopupWindow.OnDismissListener {
    final PlayDelayPopup owner;

    DismissForwarder(PlayDelayPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.dismissListener != null) {
            owner.dismissListener.onDismiss();
        }
    }
}
