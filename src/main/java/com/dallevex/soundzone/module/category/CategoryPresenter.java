/*
 * Keeps album lists and paging state for each category, keyed by category id, and drives the view
 * from them. Refresh and load-more both go through loadCategory, which picks the stored page and
 * starts a SoundRepository request. On success, CategoryFetchCallback advances pageNumbers and
 * calls handleResult, which merges albums into the cache, records whether more exist and renders
 * them. switchTag saves the old tab's scroll state and then shows the new tab from the cache, or
 * starts loading it.
 */
package com.dallevex.soundzone.module.category;

import android.util.Log;
import android.util.LongSparseArray;

import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.soundzone.bean.CategoryTagBean;
import com.dallevex.soundzone.bean.category.CategoryBanner;
import com.dallevex.soundzone.bean.category.CategoryBean;
import com.dallevex.soundzone.bean.category.CategoryResp;
import com.dallevex.soundzone.net.SoundRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryView> {

    private final static String TAG = "CategoryPresenter";
    /**
     * A missing entry means the category was never loaded, while an empty list means it loaded
     * with no albums; switchTag treats these two cases differently.
     */
    private final LongSparseArray<List<CategoryBean>> categoryBeans = new LongSparseArray<>();
    /**
     * Holds the next page to request for each category. It is package-visible because
     * CategoryFetchCallback writes page + 1 into it after a success.
     */
    LongSparseArray<Integer> pageNumbers = new LongSparseArray<>();
    /**
     * The scroll position and pixel offset are saved per category when leaving a tab. The getters
     * below return 0 when nothing was saved.
     */
    private LongSparseArray<Integer> firstVisiblePositions = new LongSparseArray<>();
    private LongSparseArray<Integer> scrollOffsets = new LongSparseArray<>();
    /**
     * A null entry, which refreshCategory sets, means not yet known; isHasMore and switchTag read
     * it as true.
     */
    private LongSparseArray<Boolean> hasMoreMap = new LongSparseArray<>();// 每个分类，是否都有后续
    /**
     * Holds the banners from the first response that carried a non-empty list.
     */
    private List<CategoryBanner> banners;

    CategoryPresenter(CategoryView view) {
        super(view);

    }

    private int firstPage = 1;//获取专辑数据的初始页码

    /**
     * Resets paging to firstPage and clears the has-more flag before fetching, so the request asks
     * for page 1 and handleResult replaces the cache instead of appending.
     */
    public void refreshCategory(long categoryId) {//刷新分类下的数据
        hasMoreMap.put(categoryId, null);
        pageNumbers.put(categoryId, firstPage);
        requestCategory(categoryId, true);
    }

    /**
     * Requests the stored next page without duplicate filtering. A category with no stored page
     * asks for firstPage.
     */
    public void loadMoreCategory(long categoryId) {//更多的分类下的内容
        requestCategory(categoryId, false);
    }
    private void requestCategory(long categoryId, boolean refresh) {
        loadCategory(categoryId, refresh, false);
    }

    /**
     * 获取指定分类的专辑集合
     *
     * @param categoryId       分类的唯一ID
     * @param refresh          是否是刷新操作，刷新时替换已有数据。
     * @param filterDuplicates 拉取新内容的时候，是否需要过滤列表中已经存在的专辑。
     */
    public void loadCategory(long categoryId, boolean refresh, boolean filterDuplicates) {
        //1. 获取page
        int nextPage;
        Integer storedPage = pageNumbers.get(categoryId);
        if (null != storedPage) {
            nextPage = pageNumbers.get(categoryId);
        } else {
            nextPage = firstPage;
        }

        fetchCategory(categoryId, nextPage, refresh, filterDuplicates);
    }

    /**
     * The page is passed to the callback so that it can store page + 1 only after a success.
     */
    private void fetchCategory(long categoryId, int page, boolean refresh, boolean filterDuplicates) {
        addDisposable(SoundRepository.getCategory(categoryId, page)
                .subscribeWith(new CategoryFetchCallback(this, categoryId, filterDuplicates, refresh, page)));

    }
    //加载tag
    public void loadTags() {
        // Tags come from the category endpoint with id 0 and page 1; TagsCallback reads only the
        // tags from that response.
        addDisposable(SoundRepository.getCategory(0, 1)
                .subscribeWith(new TagsCallback(this)));
    }

    /**
     * Chooses between the empty and album displays from the cached list, not from albums. A null
     * tagBean does nothing.
     */
    public void showCategory(CategoryTagBean tagBean, List<CategoryBean> albums, boolean isRefresh) {
        if (tagBean != null) {
            long categoryId = tagBean.getId();
            List<CategoryBean> list = categoryBeans.get(categoryId);
            if (list != null && list.size() != 0) {
                view.showAlbums(categoryId, albums, list, false, isRefresh);
            } else {
                view.showEmpty(categoryId);
            }
        }
    }

    /**
     * 获取指定 tab 的 滚动到的位置
     */
    public int getFirstVisiblePosition(long categoryId) {
        Integer position = firstVisiblePositions.get(categoryId);
        if (position == null) {
            return 0;
        }
        return position;
    }

    /**
     * 获取要滚动的偏移量
     */
    public int getScrollOffset(long categoryId) {
        Integer offset = scrollOffsets.get(categoryId);
        if (offset == null) {
            return 0;
        }
        return offset;
    }

    /**
     * 切换 tab
     *
     * @param fromCategoryId 切换之前tab id
     * @param newCategoryId  切换之后 tab id.
     */
    public void switchTag(long fromCategoryId, long newCategoryId, int firstVisibleItemPosition, int offset) {

        //保存 firstVisibleItemPosition
        if (firstVisibleItemPosition >= 0 && fromCategoryId >= 0) {
            Log.i(TAG, "switchTag: oldCategoryId = " + fromCategoryId + " -- firstVisibleItemPosition = " + firstVisibleItemPosition + " -- newCategoryId " + newCategoryId + " -- offset = " + offset);
            //切换之前 页面第一个 item 的 position
            firstVisiblePositions.put(fromCategoryId, firstVisibleItemPosition);

            //记录 该偏移量
            scrollOffsets.put(fromCategoryId, offset);
        }

        if (null != view) {
            List<CategoryBean> categoryBeans = this.categoryBeans.get(newCategoryId);
            // A category with no recorded flag, because it was never fetched or was just
            // refreshed, is shown as having more.
            Boolean hasMoreData = hasMoreMap.get(newCategoryId);
            if (null == hasMoreData) {
                view.setHasMore(true);
            } else {
                view.setHasMore(hasMoreData);
            }
            // Null means the category was never fetched, so its first page is requested through
            // loadMoreCategory.
            if (null == categoryBeans) {// 尚未加载，需要加载
                view.showLoading(newCategoryId);
                loadMoreCategory(newCategoryId);
            } else if (categoryBeans.size() == 0) {
                view.showEmpty(newCategoryId);
            } else {
                view.showAlbums(newCategoryId, categoryBeans, categoryBeans, true, false);
            }
        }
    }

    /**
     * The unlock runs through ThreadUtils.runInBackground and touches albums in every cached category.
     */
    public void unlockCategoryAsync(long categoryId) {
        ThreadUtils.runInBackground(new UnlockRunnable(this, categoryId));
    }

    /**
     * Walks every cached category list and sets lock to 0 on each album whose id equals the
     * argument, skipping null or empty lists and null entries. It holds the same lock as the cache
     * write in handleResult because unlockCategoryAsync runs it through a background runner.
     */
    final void unlockCategory(long categoryId) {
        synchronized (this.categoryBeans) {
            for (int i = 0; i < categoryBeans.size(); i++) {
                List<CategoryBean> cbs = categoryBeans.valueAt(i);
                if (cbs != null && cbs.size() != 0) {
                    for (int j = 0, size = cbs.size(); j < size; j++) {
                        CategoryBean cb = cbs.get(j);
                        if (cb != null && cb.getId() == categoryId) {
                            cb.setLock(0);
                        }
                    }
                }
            }
        }
    }

    /**
     * An unknown category counts as having more until a response says otherwise.
     */
    public boolean isHasMore(long categoryId) {
        Boolean hasMore = hasMoreMap.get(categoryId);
        return (hasMore == null) ? true : hasMore;
    }

    /**
     * filterDuplicates drops incoming albums already cached for this category. isRefresh replaces
     * the cache instead of appending.
     */
    void handleResult(CategoryResp resp, long categoryId, boolean isRefresh, boolean filterDuplicates) {
        if (view != null && resp != null) {
            boolean hasMore = resp.isHasMore();
            view.setHasMore(hasMore);
            hasMoreMap.put(categoryId, hasMore);
            List<CategoryBean> latest = resp.getAlbums();
            List<CategoryBean> old = categoryBeans.get(categoryId);
            // Missing lists become empty ones so the merge needs no null checks; a new list is
            // stored by the put at the end.
            if(old == null)
                old = new ArrayList();
            if(latest == null)
                latest = new ArrayList();
            if (filterDuplicates) {//过滤掉重复的数据
                // Removes from latest each album whose id already appears in old, skipping nulls
                // on either side. For example, old ids [1, 2] and latest [2, 3] leave latest as
                // [3], and the cache becomes [1, 2, 3].
                for (Iterator<CategoryBean> it = latest.iterator(); it.hasNext(); ) {
                    CategoryBean categoryBean = it.next();
                    for (CategoryBean bean : old) {
                        if (bean == null || categoryBean == null) {
                            continue;
                        }
                        if (bean.getId() == categoryBean.getId()) {
                            it.remove();
                            break;
                        }
                    }
                }

            }
            synchronized (categoryBeans) {
                if (isRefresh) {//刷新时移除原来的数据
                    old.clear();
                    old.addAll(latest);
                } else {
                    old.addAll(latest);
                }
                categoryBeans.put(categoryId, old);
            }
            // The view gets only the filtered new items, while the cache holds the full list.
            view.renderAlbums(categoryId, latest, isRefresh);
            List<CategoryBanner> bannerList = resp.getBanners();
            // A null or empty banner list is still passed to showBanners but leaves this check
            // open for the next response.
            if (banners == null || banners.size() == 0) {
                banners = bannerList;
                view.showBanners(banners);
            }
        }
    }
}
