/*
 * Empty view contract that MineFragment implements so MinePresenter can be typed against it.
 */
package com.dallevex.soundzone.module.mine;

public interface MineView {
}
