package com.dallevex.keke.common.danmaku;

/**
 * Groups the string keys that name two danmaku tip flags.
 */
public interface DanmakuKeys {

    /**
     * 弹幕按键点击标志
     */
    String DANMAKU_FIRST_TIP = "KEY_DANMAKU_FIRST_TIP";
    /**
     * 能否显示启动弹幕提示
     */
    String DANMAKU_ALL_OPEN = "KEY_DANMAKU_ALL_OPEN";
}
