package com.dallevex.soundzone.bean;

/**
 * A category tag; id 0 is the tag of all albums. chosed marks the selected tag in the tag strips.
 */
public class CategoryTagBean {
    private long id;
    private String name;
    private boolean chosed;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }
}
