/*
 * Presenter for the Mine screen. It adds nothing to BasePresenter, which it ties to a MineView.
 */
package com.dallevex.soundzone.module.mine;

import com.dallevex.keke.common.app.base.BasePresenter;

public class MinePresenter extends BasePresenter<MineView> {
    public MinePresenter(MineView view) {
        super(view);
    }
}
