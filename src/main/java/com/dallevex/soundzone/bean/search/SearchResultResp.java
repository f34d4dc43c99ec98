/*
 * One page of search results: the matching SoundInfo voices and a hasMore flag. Both setters
 * return this, so a response can be built in one chained expression.
 */
package com.dallevex.soundzone.bean.search;

import com.dallevex.soundzone.module.detail.SoundInfo;

import java.util.List;

public class SearchResultResp {
    private boolean hasMore;
    private List<SoundInfo> voices;

    public boolean isHasMore() {
        return hasMore;
    }

    public SearchResultResp setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public List<SoundInfo> getVoices() {
        return voices;
    }

    public SearchResultResp setVoices(List<SoundInfo> voices) {
        this.voices = voices;
        return this;
    }
}
