/*
 * Carries one category response: the tag list, the banner list, the albums under a tag and a
 * hasMore flag for paging.
 */
package com.dallevex.soundzone.bean.category;

import com.dallevex.soundzone.bean.CategoryTagBean;

import java.util.List;

public class CategoryResp {
    private List<CategoryTagBean> tags; // 标签数据

    private List<CategoryBanner> banners; // banner

    private boolean hasMore;
    private List<CategoryBean> albums; // 标签下数据

    public List<CategoryTagBean> getTags() {
        return tags;
    }

    /**
     * setTags and setBanners return this for chaining, but setHasMore and setAlbums return void,
     * so a chain must end at one of those two.
     */
    public CategoryResp setTags(List<CategoryTagBean> tags) {
        this.tags = tags;
        return this;
    }

    public List<CategoryBanner> getBanners() {
        return banners;
    }

    public CategoryResp setBanners(List<CategoryBanner> banners) {
        this.banners = banners;
        return this;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<CategoryBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<CategoryBean> albums) {
        this.albums = albums;
    }
}
