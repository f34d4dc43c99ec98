package com.dallevex.soundzone.module.floatwindow.record;

/**
 * Only STATUS_START counts as recording. release always returns to STATUS_NO_READY.
 */
public enum Status {
    //未开始
    STATUS_NO_READY,
    //预备
    STATUS_READY,
    //录音
    STATUS_START,
    //停止
    STATUS_STOP
}
