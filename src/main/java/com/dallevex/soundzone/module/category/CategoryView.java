package com.dallevex.soundzone.module.category;

import com.dallevex.soundzone.bean.CategoryTagBean;
import com.dallevex.soundzone.bean.category.CategoryBanner;
import com.dallevex.soundzone.bean.category.CategoryBean;

import java.util.List;

public interface CategoryView {

    void showTags(List<CategoryTagBean> tags);

    void showLoading(long categoryId);

    void showEmpty(long categoryId);

    void hideRefreshing();

    void hideLoadingMore();

    void setHasMore(boolean hasMore);

    void showBanners(List<CategoryBanner> banners);

    /**
     * switchTag passes the cached list twice with switchTag true. showCategory passes switchTag
     * false and forwards its own flag as isRefresh.
     */
    void showAlbums(long categoryId, List<CategoryBean> albums, List<CategoryBean> allAlbums, boolean switchTag, boolean isRefresh);

    /**
     * Receives only the newly fetched batch, after any duplicate filtering.
     */
    void renderAlbums(long categoryId,  List<CategoryBean> albums, boolean refresh);

    void showMessage(String message);

    void showError(String message, long categoryId);
}
