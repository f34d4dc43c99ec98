/*
 * Callback the adapter's row delegate uses to report a tap on a row, by position, while edit mode
 * is on.
 */
package com.dallevex.soundzone.module.collect;

public interface ItemCheckListener {
    void onItemChecked(int position);
}
