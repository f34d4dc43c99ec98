/*
 * Event carrying a single id, fixed at construction, with no setter.
 */
package com.dallevex.soundzone.bean.event;

public class UnLockEvent {
    private long id;

    public UnLockEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
