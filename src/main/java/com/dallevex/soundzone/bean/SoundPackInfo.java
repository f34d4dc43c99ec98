/*
 * Serializable album card data with plain getters and setters. Four constructors each fill a
 * different subset of fields. Whatever a constructor leaves out keeps its default, 0 for numbers
 * and null for strings, so readers must allow for either.
 */
package com.dallevex.soundzone.bean;

import java.io.Serializable;

public class SoundPackInfo implements Serializable {

    private long albumId;
    private String coverUrl;
    private String title;
    private String userName;
    private String userCover;
    private String shareUrl;
    private long playCount;
    private String bgColor;


    /**
     * Only the id is set; every string is null and playCount is 0.
     */
    public SoundPackInfo(long albumId) {
        this.albumId = albumId;
    }

    /**
     * Leaves albumId at 0 and bgColor null; this and the next constructor are the only ones that
     * set shareUrl.
     */
    public SoundPackInfo(String coverUrl, String title, String userName, String userCover, long playCount, String shareUrl) {
        this.coverUrl = coverUrl;
        this.title = title;
        this.userName = userName;
        this.userCover = userCover;
        this.playCount = playCount;
        this.shareUrl = shareUrl;
    }

    /**
     * Leaves albumId at 0 and the user fields and bgColor null.
     */
    public SoundPackInfo(String coverUrl, String title, long playCount, String shareUrl) {
        this.coverUrl = coverUrl;
        this.title = title;
        this.playCount = playCount;
        this.shareUrl = shareUrl;
    }

    /**
     * Sets everything but shareUrl, which stays null.
     */
    public SoundPackInfo(long albumId, String coverUrl, String title, String userName, String userCover, long playCount, String bgColor) {
        this.albumId = albumId;
        this.coverUrl = coverUrl;
        this.title = title;
        this.userName = userName;
        this.userCover = userCover;
        this.playCount = playCount;
        this.bgColor = bgColor;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCover() {
        return userCover;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
