package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.cache.CacheManager;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.soundzone.bean.CollectList;

/**
 * Replaces the cached collect list with its JSON, under the CACHE_KEY and CACHE_FILE that
 * CollectPresenter reads.
 */
class CacheWriteTask implements Runnable {

    final CollectPresenter presenter;
    final CollectList list;

    CacheWriteTask(CollectPresenter presenter, CollectList list){
        this.presenter = presenter;
        this.list = list;
    }

    @Override
    public void run() {
        String json = JsonUtils.toJson(list);
        // Clearing first leaves only the latest list in the cache.
        CacheManager.get(CollectPresenter.CACHE_KEY).clear();
        CacheManager.get(CollectPresenter.CACHE_KEY).put(CollectPresenter.CACHE_FILE, json);
    }
}
