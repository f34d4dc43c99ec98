/*
 * Result handler for a collect or uncollect request on one search result. On success it tells the
 * presenter's view the new collect state for the given row and sound id. On error it only shows
 * the message as a toast.
 */
package com.dallevex.soundzone.module.search;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.callback.DataCallback;

class CollectSoundCallback implements DataCallback<String> {
    final SearchPresenter presenter;
    final int action;
    final int position;
    final String soundId;

    CollectSoundCallback(SearchPresenter searchPresenter, int collectAction, int itemPosition, String id) {
        presenter = searchPresenter;
        action = collectAction;
        position = itemPosition;
        soundId = id;
    }

    @Override
    public void onSuccess(String result) {
        // action 1 reports the sound as collected; any other value reports it as uncollected.
        if (action == 1) {
            // Long.valueOf needs soundId to be a decimal long, otherwise it throws
            // NumberFormatException.
            presenter.view.onCollectChanged(position, true, Long.valueOf(soundId));
        } else {
            presenter.view.onCollectChanged(position, false, Long.valueOf(soundId));
        }
    }

    @Override
    public void onError(BaseException exception) {
        ToastHelper.showMessage(exception.getMessage());
    }
}
