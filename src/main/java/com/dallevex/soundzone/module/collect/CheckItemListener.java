/*
 * Toggles one row's check mark in edit mode and keeps the fragment's checkedCount, the check-all
 * label and the delete button in step with it.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.CollectInfo;

class CheckItemListener implements ItemCheckListener {

    final CollectFragment fragment;

    CheckItemListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemChecked(int position) {

        CollectInfo item = fragment.adapter.getItem(position);
        // A null item leaves the count, the labels and the rows as they are.
        if (item != null) {
            if (item.isCheck()) {
                item.setCheck(false);
                fragment.checkedCount--;
            } else {
                item.setCheck(true);
                fragment.checkedCount++;
            }

            // allChecked holds only when every row is checked: 3 checked of 3 rows shows the
            // cancel label, while 2 of 3 shows the check-all label.
            fragment.allChecked = fragment.checkedCount == fragment.adapter.getItemCount();
            if (fragment.allChecked) {
                fragment.checkAllText.setText(BaseApp.getAppContext().getString(R.string.cancel_check_all));
            } else {
                fragment.checkAllText.setText(BaseApp.getAppContext().getString(R.string.check_all));
            }

            // A positive count shows it in the label and enables the button; at zero the plain
            // label returns and the button is disabled, as updateDeleteButton does.
            if (fragment.checkedCount > 0) {
                fragment.deleteText.setText(BaseApp.getAppContext().getString(R.string.delete_num, fragment.checkedCount));
                fragment.deleteText.setEnabled(true);
            } else {
                fragment.deleteText.setText(BaseApp.getAppContext().getString(R.string.delete));
                fragment.deleteText.setEnabled(false);
            }

            fragment.adapter.notifyDataSetChanged();
        }
    }
}
