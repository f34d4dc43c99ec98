/*
 * Serializable page of collected voices: the list of CollectInfo plus a hasMore flag.
 */
package com.dallevex.soundzone.bean;

import java.io.Serializable;
import java.util.List;

public class CollectList implements Serializable{
    private boolean hasMore;
    private List<CollectInfo> voices;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<CollectInfo> getVoices() {
        return voices;
    }

    public void setVoices(List<CollectInfo> voices) {
        this.voices = voices;
    }
}
