/*
 * Success handler of the cache load: it shows cached rows at once and then asks the network for
 * fresh data.
 */
package com.dallevex.soundzone.module.collect;

import com.dallevex.soundzone.bean.CollectInfo;
import com.dallevex.soundzone.bean.CollectList;

import java.util.List;

import io.reactivex.functions.Consumer;

class CollectLoadSuccess implements Consumer<CollectList> {

    final CollectPresenter presenter;
    final int type;
    final int pageSize;

    CollectLoadSuccess(CollectPresenter presenter, int loadType, int pageSize) {
        this.presenter = presenter;
        this.type = loadType;
        this.pageSize = pageSize;
    }

    @Override
    public void accept(CollectList collectList) throws Exception {
        handleCollects(collectList);
    }

    public void handleCollects(CollectList collectList) throws Exception {
        List<CollectInfo> infos = collectList.getVoices();
        // An empty cached list leaves the loading state in place until the network answers.
        if (infos != null && infos.size() > 0) {
            presenter.view.hideLoading();
            presenter.view.showCollects(infos);
        }

        // Runs whether or not rows were shown, so the network result replaces the cached one.
        presenter.loadFromNetwork(type, pageSize);
    }
}
