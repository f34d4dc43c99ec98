/*
 * Flips the fragment's allChecked flag on each click, then toggleCheckAll applies the new value to
 * every row, the count and both labels.
 */
package com.dallevex.soundzone.module.collect;

import android.view.View;

class CheckAllListener implements View.OnClickListener {

    final CollectFragment fragment;

    CheckAllListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.allChecked = !fragment.allChecked;
        fragment.toggleCheckAll();
    }
}
