/*
 * Marker event types that FloatWindowController receives from EventBus to show or hide the
 * floating window.
 */
package com.dallevex.soundzone.module.floatwindow;

public class FloatEvents {

    /**
     * 展示悬浮窗
     */
    public static class ShowFloatEvent{

    }

    /**
     * 隐藏悬浮窗
     */
    public static class HideFloatEvent{

    }

}
