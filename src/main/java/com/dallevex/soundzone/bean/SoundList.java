/*
 * Serializable page of an album's sounds: the voices, a hasMore flag and the album as a
 * CategoryBean. Each field stays null or false until its setter is called.
 */
package com.dallevex.soundzone.bean;

import com.dallevex.soundzone.bean.category.CategoryBean;
import com.dallevex.soundzone.module.detail.SoundInfo;

import java.io.Serializable;
import java.util.List;

public class SoundList implements Serializable{
    private boolean hasMore;
    private List<SoundInfo> voices;
    private CategoryBean album;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<SoundInfo> getVoices() {
        return voices;
    }

    public void setVoices(List<SoundInfo> voices) {
        this.voices = voices;
    }

    public CategoryBean getAlbum() {
        return album;
    }

    public void setAlbum(CategoryBean album) {
        this.album = album;
    }
}
