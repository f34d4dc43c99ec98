/*
 * Toolbar button that switches edit mode: entering shows the delete bar, clears every check and
 * the count, and relabels the button cancel; leaving hides the bar and restores the delete label.
 */
package com.dallevex.soundzone.module.collect;

import android.view.View;

import com.dallevex.soundzone.R;

class ToggleEditListener implements View.OnClickListener {

    final CollectFragment fragment;

    ToggleEditListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.adapter.isEditMode()) {
            fragment.adapter.setEditMode(true);
            fragment.deleteBar.setVisibility(View.VISIBLE);

            fragment.checkedCount = 0;
            fragment.updateDeleteButton(false);
            fragment.uncheckAll();

            fragment.getToolbar().setRightTxt(fragment.getString(R.string.cancel));
        } else {
            // Leaving keeps the row flags and checkedCount; the next entry resets them.
            fragment.adapter.setEditMode(false);
            fragment.deleteBar.setVisibility(View.GONE);

            fragment.getToolbar().setRightTxt(fragment.getString(R.string.delete));
        }
    }
}
