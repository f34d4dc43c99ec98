/*
 * Collects the event id strings that are passed to StatTracker when a user action is reported, one
 * constant per tracked click, playback or page entry. Changing a value changes the id that gets
 * reported for that action.
 */
package com.dallevex.keke.report.event;

/**
 * 统计上报 Event 定义
 */

public interface ReportEvents {

    /**
     * 点击分享语音包事件
     */
    String CLICK_VOICE_SHARE = "click_voiceshare";

    /**
     * 点击语音跳转事件
     */
    String CLICK_VOICE_JUMP = "click_voicejump";

    /**
     * 点击语音包事件
     */
    String CLICK_VOICE_PACK = "click_voicepack";

    /**
     * 用户播放语音包事件
     */
    String LISTEN_VOICE_PACK = "listen_voicepack";

    /**
     * 解锁分享语音包事件
     */
    String UNLOCK_SHARE_VOICE_PACK = "unlockshare_voicepack";

    /**
     * Tab 点击事件
     */
    String CLICK_TAB = "click_tab";

    /**
     * Unlike the other ids, this one has no description. Like every field in an interface, it is
     * implicitly public static final.
     */
    String WINDOW_OPEN_IF = "windowopenif";

    /**
     * 点击打开悬浮窗事件
     */
    String CLICK_WINDOW_FRAME_OPEN = "click_windowframeopen";

    /**
     * 点击悬浮窗中的检查按钮
     */
    String CLICK_WINDOW_CHECK = "click_windowcheck";

    /**
     * 点击搜索按钮
     */
    String CLICK_SEARCH = "click_search";

    /**
     * 进入语音包事件
     */
    String ENTER_VOICE_PACK = "enter_voicepack";

    /**
     * 进入说明页事件
     */
    String ENTER_EXPLAIN = "enter_explain";

    /**
     * 点击上传事件
     */
    String CLICK_UPLOAD = "click_upload";

    /**
     * 点击播放模式事件
     */
    String CLICK_PLAY_MODE = "click_play_mode";

    /**
     * 点击播放模式弹窗中的播放模式
     */
    String CLICK_PLAY_MODE_DIALOG = "click_play_mode_dialog";
}
