/*
 * Holds one playable audio entry as a plain Serializable value: a default play URL, a title, a
 * duration, an optional pack name and a lock flag. Three constructors take three, four or five of
 * these fields. Any field a constructor leaves out keeps its Java default, which is null for
 * packName and false for lock. Every field can be changed later through its setter.
 */
package com.dallevex.keke.mediaplayer.bean;

import java.io.Serializable;

public class CAudioInfo implements Serializable {
    private String urlPlayDefault;
    private String title;
    /**
     * Duration is a plain int with no range check, so zero or negative values are stored as given.
     */
    private int duration;
    private String packName;
    private boolean lock;

    public CAudioInfo(String urlPlayDefault, String title, int duration) {
        this.urlPlayDefault = urlPlayDefault;
        this.title = title;
        this.duration = duration;
    }

    public CAudioInfo(String urlPlayDefault, String title, int duration, String packName) {
        this.urlPlayDefault = urlPlayDefault;
        this.title = title;
        this.duration = duration;
        this.packName = packName;
    }
    public CAudioInfo(String urlPlayDefault, String title, int duration, String packName, boolean lock) {
        this.urlPlayDefault = urlPlayDefault;
        this.title = title;
        this.duration = duration;
        this.packName = packName;
        this.lock = lock;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrlPlayDefault() {
        return urlPlayDefault;
    }

    public void setUrlPlayDefault(String urlPlayDefault) {
        this.urlPlayDefault = urlPlayDefault;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
