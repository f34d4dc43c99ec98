/*
 * Presenter for the home screen that adds no logic beyond handing its HomeView to BasePresenter.
 */
package com.dallevex.soundzone.module.home;

import com.dallevex.keke.common.app.base.BasePresenter;

public class HomePresenter extends BasePresenter<HomeView> {
    public HomePresenter(HomeView view) {
        super(view);
    }
}
