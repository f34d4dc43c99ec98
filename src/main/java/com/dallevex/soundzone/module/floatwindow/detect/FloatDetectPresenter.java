/*
 * Presenter for the detect page; it only passes the view to BasePresenter and adds no behavior.
 */
package com.dallevex.soundzone.module.floatwindow.detect;

import com.dallevex.keke.common.app.base.BasePresenter;

public class FloatDetectPresenter extends BasePresenter<FloatDetectView> {

    public FloatDetectPresenter(FloatDetectView view) {
        super(view);
    }
}
