/*
 * Opens a vendor-specific guide page for the phone row; both flags are fixed when initListeners
 * builds the listener.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import android.text.TextUtils;
import android.view.View;

import com.dallevex.soundzone.util.ActivityNavigator;

class VendorClickListener implements View.OnClickListener {
    final boolean isVivo;

    final boolean isOppo;final FloatDetectFragment fragment;

    VendorClickListener(FloatDetectFragment fragment, boolean isVivo, boolean isOppo) {
        this.fragment = fragment;
        this.isVivo = isVivo;
        this.isOppo = isOppo;
    }

    @Override
    public void onClick(View v) {
        String url = "";
        // isVivo is checked first, so it wins if both flags are true; with neither set the URL
        // stays empty and the tap does nothing.
        if (isVivo) {
            url = "https://m.guide.example/app/raiders/android/float/vivo";
        } else if (isOppo) {
            url = "https://m.guide.example/app/raiders/android/float/oppo";
        }
        if (!TextUtils.isEmpty(url)) {
            ActivityNavigator.openWebPage(fragment.getActivity(), "", url);
        }
    }
}
