/*
 * Static entry points that start network requests through SoundRepository and subscribe a result
 * observer to each one. Every subscription returned by subscribeWith goes through addDisposable
 * into one shared CompositeDisposable, so cancelAll can dispose all pending requests at once.
 * After cancelAll, the next request creates a fresh container, because a disposed
 * CompositeDisposable would dispose anything added to it straight away.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.soundzone.bean.CollectList;
import com.dallevex.soundzone.callback.DataCallback;
import com.dallevex.soundzone.net.SoundRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class CollectApi {


    /**
     * Shared by all requests; null until the first request, and replaced whenever it has been
     * disposed.
     */
    private static CompositeDisposable disposables;
    private static final String TAG="CommonHttpUtil";


    /**
     * 获取收藏列表
     */
    public static void getCollectList(int pageNum, int pageSize, DataCallback<CollectList> dataCallback) {
        addDisposable(SoundRepository.getCollectList(pageNum, pageSize).subscribeWith(new CollectListCallback(dataCallback)));
    }

    public static void collectAction(int type, String id, final DataCallback<String> callback) {
        addDisposable(SoundRepository.collectAction(type, id).subscribeWith(new StringResultCallback(callback)));
    }


    /**
     * Fire-and-forget reports: results go to a RequestLogCallback keyed by the id, and the caller
     * gets no callback.
     */
    public static void reportVoice(long soundId, String sourceType) {
        addDisposable(SoundRepository.reportVoice(soundId, sourceType).subscribeWith(new RequestLogCallback(soundId)));
    }

    private static void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * Disposes every subscription added so far; does nothing if no request was ever made.
     */
    public static void cancelAll() {
        if (disposables != null) {
            disposables.dispose();
        }
    }



    public static void requestVideo(long albumId) {
        addDisposable(SoundRepository.reportAlbum(albumId).subscribeWith(new RequestLogCallback(albumId)));
    }

    public static void requestVideoDetail(long albumId) {
        addDisposable(SoundRepository.unlockAlbum(albumId).subscribeWith(new RequestLogCallback(albumId)));
    }
}
