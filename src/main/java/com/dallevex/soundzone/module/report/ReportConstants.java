/*
 * Object type codes for reports; ReportFragment compares AUDIO_TYPE with ReportInfo.getObjType to
 * choose the title and the reasons.
 */
package com.dallevex.soundzone.module.report;

public class ReportConstants {
    /**
     * 音频类型
     */
    public static final int AUDIO_TYPE = 1;
}
