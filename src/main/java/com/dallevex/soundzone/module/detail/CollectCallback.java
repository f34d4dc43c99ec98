/*
 * Receives the result of a collect or uncollect request started by
 * SoundListPresenter.toggleCollect. On success it tells the view to mark the item at position as
 * collected when isCollect is 1 and as uncollected for any other value, passing the sound id as a
 * long. On failure it shows the error message as a toast.
 */
package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.callback.DataCallback;

class CollectCallback implements DataCallback<String> {

    final SoundListPresenter presenter;
    final int isCollect;
    final int position;
    final String soundId;

    CollectCallback(SoundListPresenter presenter, int isCollect, int position, String soundId) {
        this.presenter = presenter;
        this.isCollect = isCollect;
        this.position = position;
        this.soundId = soundId;
    }

    @Override
    public void onSuccess(String data) {
        if (isCollect == 1) {
            // soundId must be a decimal number string; Long.valueOf throws on null or on
            // other text.
            presenter.view.updateCollectState(position, true, Long.valueOf(soundId));
        } else {
            presenter.view.updateCollectState(position, false, Long.valueOf(soundId));
        }
    }

    @Override
    public void onError(BaseException error) {
        ToastHelper.showMessage(error.getMessage());
    }
}
