/*
 * Event carrying one flag, hadDead, which is set in the constructor and can be changed through a
 * chained setter.
 */
package com.dallevex.soundzone.bean.event;

import android.support.annotation.Keep;

@Keep
public class AudioRecordDeadEvent {
    private boolean hadDead;

    public AudioRecordDeadEvent(boolean hadDead) {
        this.hadDead = hadDead;
    }

    public boolean isHadDead() {
        return hadDead;
    }

    public AudioRecordDeadEvent setHadDead(boolean hadDead) {
        this.hadDead = hadDead;
        return this;
    }
}
