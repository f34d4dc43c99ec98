package com.dallevex.soundzone.module.floatwindow.layout;

import android.view.View;

import com.dallevex.soundzone.R;

class DefCollectClickListener implements View.OnClickListener {
    final BigFloatLayout layout;

    DefCollectClickListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    /**
     * Switches to the collection list. showingOptions is cleared so the back key returns to the
     * menu, and the first page is reloaded on every entry.
     */
    @Override
    public void onClick(View v) {
        this.layout.mode = BigFloatLayout.MODE_DEF_COLLECT;
        this.layout.backImage.setVisibility(View.VISIBLE);
        this.layout.timeLayout.setVisibility(View.GONE);
        this.layout.outLayout.setVisibility(View.GONE);
        this.layout.playModeLayout.setVisibility(View.GONE);
        this.layout.refreshLayout.setVisibility(View.VISIBLE);
        this.layout.listLayout.setVisibility(View.VISIBLE);
        this.layout.emptyLayout.setVisibility(View.GONE);
        this.layout.titleText.setText(R.string.float_def_collect);
        this.layout.showingOptions = false;
        this.layout.loadFirstPage();
    }
}
