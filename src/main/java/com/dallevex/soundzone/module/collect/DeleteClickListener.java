/*
 * Sends the ids of all checked rows as one joined string to deleteCollects; with nothing checked
 * no request is made.
 */
package com.dallevex.soundzone.module.collect;

import android.view.View;

import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.soundzone.util.TextFormatUtil;

import java.util.List;

class DeleteClickListener implements View.OnClickListener {

    final CollectFragment fragment;

    DeleteClickListener(CollectFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<String> checkedIds = fragment.getCheckedIds();
        if (!CollectionUtils.isEmpty(checkedIds)) {
            ((CollectPresenter) fragment.getPresenter()).deleteCollects(TextFormatUtil.joinWithComma(checkedIds));
        }
    }
}
