package com.dallevex.soundzone.module.collect;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.cache.CacheManager;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.keke.common.utils.StringUtils;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.soundzone.bean.CollectList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads collect pages from the cache or the network and deletes collects. page tracks the last
 * requested network page; a failed load more steps it back.
 */
public class CollectPresenter extends BasePresenter<CollectView> {

    private static final String TAG = "CollectPresenter";
    static final String CACHE_KEY = "collectCache";
    static final String CACHE_FILE = "collectCache";

    /**
     * Starts at 1 and is reset by each refresh. It is package-private so NetworkCollectCallback can
     * step it back after a failed load more.
     */
    int page = 1;

    public CollectPresenter(CollectView view) {
        super(view);
    }

    /**
     * 获取收藏列表
     */
    public void loadCollects(int loadType, int source, int pageSize) {
        // Source 0 reads the cache and then always requests the network. Any other value goes to
        // the network only.
        if (source == 0) {
            loadFromCache(loadType, pageSize);
        } else {
            loadFromNetwork(loadType, pageSize);
        }
    }

    private void loadFromCache(final int loadType, final int pageSize) {
        // Success and error both continue with the network load, so the cache only fills the list
        // early.
        addDisposable(Observable.create(new CollectCacheReader(
                this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectLoadSuccess(this, loadType, pageSize), new CollectLoadError(this, loadType, pageSize)));
    }

    final void loadFromNetwork(int loadType, int pageSize) {
        // A refresh resets to page 1, and any other type advances first. A refresh followed by two
        // load mores requests pages 1, 2 and 3.
        if (loadType == CollectType.TYPE_REFRESH) {
            page = 1;
        } else {
            page++;
        }

        CollectApi.getCollectList(page, pageSize, new NetworkCollectCallback(this, loadType));
    }

    /**
     * 删除收藏
     *
     * @param collectIds
     */
    public void deleteCollects(String collectIds) {

        clearCache();

        CollectApi.collectAction(0, collectIds, new DeleteCallback(this));
    }

    void saveCache(CollectList list) {
        ThreadUtils.runInBackground(new CacheWriteTask(this, list));
    }

    /**
     * Returns null when no JSON is stored. CacheWriteTask writes under the same CACHE_KEY and
     * CACHE_FILE.
     */
    final CollectList readCache() {
        CollectList collectList = null;
        String json = CacheManager.get(CACHE_KEY).getString(CACHE_FILE);
        if (!StringUtils.isEmpty(json)) {
            collectList = JsonUtils.fromJson(json, CollectList.class);
        }

        return collectList;
    }

    private void clearCache() {
        CacheManager.get(CACHE_KEY).clear();
    }
}
