package com.dallevex.soundzone.bean;

/**
 * One share text pair from the global config; the setters return this for chaining.
 */
public class ShareBean {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public ShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getText() {
        return text;
    }

    public ShareBean setText(String text) {
        this.text = text;
        return this;
    }
}
