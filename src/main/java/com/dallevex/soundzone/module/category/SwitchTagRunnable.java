/*
 * Posted by showAlbums after a tag switch restores the scroll; once the delay passes it logs the
 * first visible position.
 */
package com.dallevex.soundzone.module.category;

import android.util.Log;

class SwitchTagRunnable implements Runnable {
    final CategoryFragment fragment;

    SwitchTagRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Log.i("CategoryFragment", "showCategoryData switchTag  run ++++ : firstVisibleItemPosition = " + fragment.getFirstVisiblePosition());
    }
}
