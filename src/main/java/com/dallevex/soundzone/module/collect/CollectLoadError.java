/*
 * Error handler of the cache load: whatever failed, an empty cache included, the presenter moves
 * on to a network load with the same type and page size.
 */
package com.dallevex.soundzone.module.collect;

import io.reactivex.functions.Consumer;

class CollectLoadError implements Consumer<Throwable> {

    final CollectPresenter presenter;
    final int type;
    final int pageSize;

    CollectLoadError(CollectPresenter presenter, int loadType, int pageSize){
        this.presenter = presenter;
        this.type = loadType;
        this.pageSize = pageSize;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        handleError(throwable);
    }

    /**
     * The throwable is dropped, so no error is shown at this stage.
     */
    public void handleError(Throwable throwable) throws Exception {
        presenter.loadFromNetwork(type, pageSize);
    }
}
