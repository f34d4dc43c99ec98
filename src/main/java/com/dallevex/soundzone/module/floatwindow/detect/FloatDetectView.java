package com.dallevex.soundzone.module.floatwindow.detect;

/**
 * float View
 */
public interface FloatDetectView  {

}
