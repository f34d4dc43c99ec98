/*
 * Loads pages of an album's sounds, either all of them or only the collected ones, and hands each
 * result to the view through SoundListCallback. Both request methods share one page counter: type
 * 0 restarts at page 1 and any other type moves to the next page, so switching between the two
 * lists needs a type 0 call first. handleSoundList either replaces the list or appends to it, then
 * updates the has-more flag. toggleCollect sends collect results through CollectCallback.
 */
package com.dallevex.soundzone.module.detail;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.soundzone.bean.SoundList;
import com.dallevex.soundzone.module.collect.CollectApi;
import com.dallevex.soundzone.net.SoundRepository;

import java.util.List;

public class SoundListPresenter extends BasePresenter<SoundDetailView> {

    /**
     * Holds the page last requested, starting at 1. It is advanced before the request is made and
     * is not rolled back on failure, so the next next-page call asks for the page after the one
     * that failed.
     */
    private int pageIndex = 1;

    public SoundListPresenter(SoundDetailView view) {
        super(view);
    }

    public void requestSounds(final long albumId, final int type) {
        if (type == 0) {
            pageIndex = 1;
        } else {
            ++pageIndex;
        }
        addDisposable(SoundRepository.getSoundList(albumId, pageIndex).subscribeWith(new SoundListCallback(this, type)));
    }

    public void requestCollectedSounds(final long albumId, final int type) {
        if (type == 0) {
            pageIndex = 1;
        } else {
            ++pageIndex;
        }
        addDisposable(SoundRepository.getCollectedSounds(albumId, pageIndex).subscribeWith(new SoundListCallback(this, type)));
    }

    // type 为 0 表示第一页，否则为追加的下一页
    void handleSoundList(int type, SoundList data) {
        this.view.hideLoading();
        if (data != null) {
            List<SoundInfo> soundInfos = data.getVoices();
            // An empty first page shows the default error view, while an empty later page shows
            // the end marker. setHasMore runs in both cases.
            if (soundInfos != null && soundInfos.size() > 0) {
                if (type == 0) {
                    this.view.showSoundPack(soundInfos, data.getAlbum());
                } else {
                    this.view.appendSounds(soundInfos);
                }
            } else if (type == 0) {
                this.view.showErrorDefault();
            } else {
                this.view.showTheEnd();
            }
            this.view.setHasMore(data.isHasMore());
        } else {
            this.view.showErrorDefault();
        }
    }

    /**
     * Shows the retry error and the end marker together; pageIndex stays as it was advanced.
     */
    final void handleLoadError() {
        view.showErrorWithRetryDefault();
        view.showTheEnd();
    }

    /**
     * 收藏操作
     *
     * @param isCollect 1 收藏 0 取消收藏
     */
    public void toggleCollect(final int position, final int isCollect, String soundId) {
        CollectApi.collectAction(isCollect, soundId, new CollectCallback(this, isCollect, position, soundId));
    }
}
