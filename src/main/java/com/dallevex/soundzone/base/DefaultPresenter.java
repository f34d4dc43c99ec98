package com.dallevex.soundzone.base;

/**
 * Presenter for screens that need no logic of their own; BasePresenter already adds none.
 */
public class DefaultPresenter extends BasePresenter {

    public DefaultPresenter(ViewMarker view) {
        super(view);
    }
}
