package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.soundzone.bean.SoundList;

/**
 * Used by requestAlbumSounds. type is fixed at request time and decides whether the page replaces
 * the list or is appended.
 */
class LoadMoreSoundCallback extends BaseObserver<SoundList> {

    final SoundListPresenter presenter;
    final int type;

    LoadMoreSoundCallback(SoundListPresenter presenter, int type) {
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
