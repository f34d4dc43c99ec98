/*
 * Records a newly selected row as playingIndex and drops every pending handler callback, which
 * stops a running countdown; reselecting the current row does nothing.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

class AdapterItemListener implements CollectAdapter.ItemSelectListener {
    final BigFloatLayout layout;

    AdapterItemListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemSelected(int position) {
        if (this.layout.playingIndex != position) {
            this.layout.playingIndex = position;
            this.layout.handler.removeCallbacksAndMessages(null);
        }
    }
}
