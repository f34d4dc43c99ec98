/*
 * In-memory flag only: PermissionTipDialog sets it, and it is not persisted.
 */
package com.dallevex.soundzone.module.floatwindow.dialog;

/**
 * 悬浮需要的一些标记值
 */

public class FloatFlags {
    public static boolean jumpedToSettings = false;//是否主动跳转过系统设置页面
}
