// Stand-in for youth Banner 1.x's listener.OnBannerListener (com.youth.banner): a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the tapped image in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
