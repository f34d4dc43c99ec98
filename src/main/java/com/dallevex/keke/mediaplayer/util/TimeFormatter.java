/*
 * Formats a millisecond duration as a minutes:seconds string, and tags text with the current epoch
 * time.
 */
package com.dallevex.keke.mediaplayer.util;

import com.dallevex.keke.common.utils.units.TimeUnits;

import java.util.Locale;

public class TimeFormatter {

    /**
     * 时间格式：xx:xx
     *
     * @param duration 毫秒
     */
    public static String formatDuration(long duration) {
        StringBuilder sb = new StringBuilder();
        if (duration <= 0) {
            return "00:00";
        } else if (duration <= TimeUnits.SECOND) {
            return "00:01";
        }
        duration /= TimeUnits.SECOND;
        // Seconds are truncated and minutes are not capped at 59, so 3725 seconds give 62 and 5,
        // which prints as "62:05".
        long minute = duration / 60;
        long second = duration % 60;
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute).append(":");
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        return sb.toString();
    }

    public static String appendTimestamp(String text) {
        return String.format(Locale.getDefault(), "%s_%d", text, System.currentTimeMillis());
    }
}
