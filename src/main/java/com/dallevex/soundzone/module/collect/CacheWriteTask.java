package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.cache.CacheManager;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.soundzone.bean.CollectList;

/**
 * Replaces the cached collect list with its JSON. The key literals must match CACHE_KEY and
 * CACHE_FILE in CollectPresenter.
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
        CacheManager.get("collectCache").clear();
        CacheManager.get("collectCache").put("collectCache", json);
    }
}
