package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.soundzone.bean.SoundList;

/**
 * Delivers requestSounds and requestCollectedSounds results to the presenter. type is fixed per
 * request and decides whether the page replaces the list or is appended, so a late response is
 * handled as the page it asked for.
 */
class SoundListCallback extends BaseObserver<SoundList> {

    final SoundListPresenter presenter;
    final int type;

    SoundListCallback(SoundListPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    protected void onBusinessError(BaseException error) {
        presenter.handleLoadError();
    }

    @Override
    protected void onBusinessSuccess(SoundList data) {
        presenter.handleSoundList(type, data);
    }
}
