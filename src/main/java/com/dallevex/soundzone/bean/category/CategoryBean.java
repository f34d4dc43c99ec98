/*
 * Holds one album entry of a category listing: id, title, cover, play count, lock value, category
 * id, owning user, share address and an attached SoundInfo. It also carries five flags a list can
 * read to tell an ordinary item from a no-data, error, no-network or loading entry. The setters
 * for voice, title and the flags return this so calls can be chained, while the other setters
 * return void.
 */
package com.dallevex.soundzone.bean.category;

import com.dallevex.soundzone.module.detail.SoundInfo;

import java.io.Serializable;

/**
 * Because this is Serializable, Java serialization also writes user and voice; if either is
 * non-null and its class is not serializable, the write throws NotSerializableException.
 */
public class CategoryBean implements Serializable {
    private long id;
    private String title;
    private String cover;
    private long playCount;
    private int lock;
    private long categoryId; // 分类ID
    private UserEntity user;

    private String shareUrl; // 分享地址

    private SoundInfo voice; // 声音
    /**
     * Starts true while the four flags below start false, so a newly built bean counts as an
     * ordinary item until a setter changes that.
     */
    private boolean isCommItem = true;

    private boolean isNoData;
    private boolean isErrorLayout;
    private boolean isNotNetWork;
    private boolean isLoading;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public SoundInfo getVoice() {
        return voice;
    }

    /**
     * Returns this, so calls chain as in new
     * CategoryBean().setTitle(t).setVoice(v).setLoading(false).
     */
    public CategoryBean setVoice(SoundInfo voice) {
        this.voice = voice;
        return this;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public CategoryBean setLoading(boolean loading) {
        isLoading = loading;
        return this;
    }

    public boolean isNoData() {
        return isNoData;
    }

    public CategoryBean setNoData(boolean noData) {
        isNoData = noData;
        return this;
    }

    public boolean isErrorLayout() {
        return isErrorLayout;
    }

    public CategoryBean setErrorLayout(boolean errorLayout) {
        isErrorLayout = errorLayout;
        return this;
    }

    public boolean isNotNetWork() {
        return isNotNetWork;
    }

    public CategoryBean setNotNetWork(boolean notNetWork) {
        isNotNetWork = notNetWork;
        return this;
    }

    public boolean isCommItem() {
        return isCommItem;
    }

    public CategoryBean setCommItem(boolean commItem) {
        isCommItem = commItem;
        return this;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public CategoryBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

}
