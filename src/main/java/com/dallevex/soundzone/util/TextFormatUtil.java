/*
 * Formats values for display: large counts are abbreviated with a W suffix, and string lists are
 * joined with commas.
 */
package com.dallevex.soundzone.util;

import android.text.TextUtils;

import java.util.List;

public class TextFormatUtil {

    private static final String SEPARATOR = ",";

    public static String formatCount(long count) {
        String formatCount = "";
        try {
            float value = count;
            // From 100000 up, the count is shown in units of 10000 with one decimal: 123456 / 1000
            // = 123.456, which rounds to 123, and / 10 gives 12.3W. 99999 stays "99999", and
            // negatives are always printed whole.
            formatCount = value >= 100_000 ? String.valueOf((float)Math.round(value / 1000f) / 10) + "W" : String.valueOf(count);
        } catch (NumberFormatException e) {
        }
        return formatCount;
    }

    public static String joinWithComma(List<String> ids){
        StringBuffer result = new StringBuffer();
        if (ids != null && ids.size() > 0){
            for (int i = 0; i < ids.size(); i++) {
                if (!TextUtils.isEmpty(ids.get(i))){
                    result.append(ids.get(i));
                    result.append(SEPARATOR);
                }
            }
        }

        // Only the final trailing separator is cut, so ["a", "", "b"] builds a,b, and returns a,b;
        // null or empty entries are skipped, and a null list gives an empty string.
        int end = result.lastIndexOf(SEPARATOR);
        if (end < 0) {
            // nothing was appended
            return "";
        }
        return result.substring(0, end);
    }
}
