/*
 * Thin subclass that passes the view straight to the shared library presenter.
 */
package com.dallevex.soundzone.base;

public class BasePresenter extends com.dallevex.keke.common.app.base.BasePresenter {

    public BasePresenter(Object view) {
        super(view);
    }

}
