/*
 * Event holding the requested play-mode switch, isToOpen, which is set in the constructor, plus an
 * optional current open status.
 */
package com.dallevex.soundzone.bean.event;

public class PlayModeEvent {
    /**
     * A boxed Boolean that stays null until setCurOpenStatus is called, so a reader can tell "not
     * given" apart from false.
     */
    private Boolean curOpenStatus;
    private boolean isToOpen;

    public PlayModeEvent(boolean isToOpen) {
        this.isToOpen = isToOpen;
    }

    public Boolean getCurOpenStatus() {
        return curOpenStatus;
    }

    public PlayModeEvent setCurOpenStatus(Boolean curOpenStatus) {
        this.curOpenStatus = curOpenStatus;
        return this;
    }

    public boolean isToOpen() {
        return isToOpen;
    }

    public PlayModeEvent setToOpen(boolean toOpen) {
        isToOpen = toOpen;
        return this;
    }
}
