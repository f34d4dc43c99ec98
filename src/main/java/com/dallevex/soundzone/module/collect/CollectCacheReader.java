/*
 * Emits the presenter's cached collect list once, for loadFromCache to read on an io thread.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.soundzone.bean.CollectList;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CollectCacheReader implements ObservableOnSubscribe<CollectList> {

    final CollectPresenter presenter;

    CollectCacheReader(CollectPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<CollectList> e) throws Exception {
        // readCache returns null when nothing is stored; RxJava 2 turns a null onNext into an
        // error, which CollectLoadError answers with a network load.
        e.onNext(presenter.readCache());
    }
}
