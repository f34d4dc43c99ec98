/*
 * One search history entry, holding the searched text and its search time, with setters that
 * return this for chaining.
 */
package com.dallevex.soundzone.bean.search;

public class SearchHistoryBean {
    private long searchTime;
    private String searchContent;

    public long getSearchTime() {
        return searchTime;
    }

    public SearchHistoryBean setSearchTime(long searchTime) {
        this.searchTime = searchTime;
        return this;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public SearchHistoryBean setSearchContent(String searchContent) {
        this.searchContent = searchContent;
        return this;
    }
}
