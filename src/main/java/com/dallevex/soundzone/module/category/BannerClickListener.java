/*
 * Forwards each banner tap to the owning CategoryFragment, passing the tapped banner's index to
 * onBannerClick.
 */
package com.dallevex.soundzone.module.category;

import com.youth.banner.listener.OnBannerListener;

class BannerClickListener implements OnBannerListener {
    final CategoryFragment fragment;

    BannerClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        fragment.onBannerClick(position);
    }
}
