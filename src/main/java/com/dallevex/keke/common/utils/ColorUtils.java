package com.dallevex.keke.common.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * True when Color.parseColor accepts the text, e.g. "#ff5555" or "#80ff5555".
     */
    public static boolean isValidColor(String color) {
        if (color == null || color.isEmpty()) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
