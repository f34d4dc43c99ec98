/*
 * Turns gradient strings of the form "#start-#end" into GradientDrawables. pickColor chooses a
 * string by index from the global config's page colors, or from presetColors when the config has
 * none, and replaces any entry that is not exactly two valid colors with defaultGradient.
 * getGradientDrawable builds a top-left to bottom-right drawable with 5 dp corners from that
 * choice and caches it per string. createGradientDrawable builds an uncached drawable from a given
 * or random config color and falls back to the default colors on any error.
 */
package com.dallevex.soundzone.util.color;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.utils.CollectionUtils;
import com.dallevex.keke.common.utils.ColorUtils;
import com.dallevex.keke.common.utils.ScreenUtils;
import com.dallevex.soundzone.bean.GlobalConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GradientColorUtil {
    private static final String TAG = "GlobalColorUtil";
    public static String defaultGradient = "#6be1a3-#62caa7";
    public static List<String> presetColors = Arrays.asList(
            "#6be1a3-#62caa7",
            "#fdb757-#f79862",
            "#fc6ea9-#e25a6d",
            "#f8db31-#d89f16",
            "#c471f5-#fa71cd",
            "#3dc1ec-#6f86d6",
            "#d1a4fd-#64a7ea",
            "#b2dc56-#4ed761"
    );

    /**
     * 根据index上的数值选取不同的颜色值
     *
     * @param index 位数
     * @return <br/>eg.#fdb757-#f79862<br/>
     */
    public static String pickColor(int index) {
        GlobalConfig config = GlobalConfigUtil.getConfig();
        String color;
        if (config == null) {
            color = defaultGradient;
        } else {
            List<String> pageColor = config.getPageColor();
            if (pageColor == null || pageColor.size() == 0) {
                pageColor = presetColors;
            }
            if (pageColor == null || pageColor.size() == 0) {
                color = defaultGradient;
            } else {
                int len = pageColor.size();
                // Indexes wrap around the list, so with the eight presets index 10 picks entry 2,
                // "#f8db31-#d89f16". A negative index gives a negative remainder, e.g. -3, which
                // is raised to 0.
                int order = index % len;
                order = order >= len ? len - 1 : order;
                order = order < 0 ? 0 : order;
                color = pageColor.get(order);
                if (TextUtils.isEmpty(color)) {
                    color = defaultGradient;
                } else {
                    // "#fc6ea9-#e25a6d" splits into two parts and is kept only if both are valid
                    // colors. Text with no dash or with several dashes is replaced by
                    // defaultGradient.
                    String[] colors = color.split("-");
                    if (colors == null || colors.length != 2) {
                        color = defaultGradient;
                    } else if (TextUtils.isEmpty(colors[0]) || TextUtils.isEmpty(colors[1])) {
                        color = defaultGradient;
                    } else if (!ColorUtils.isValidColor(colors[0]) || !ColorUtils.isValidColor(colors[1])) {
                        color = defaultGradient;
                    }
                }
            }
        }
        return color;
    }

    private static Map<String, GradientDrawable> drawableCache = new HashMap<>();

    @NonNull
    public static GradientDrawable getGradientDrawable(int index) {
        String gradient = pickColor(index);
        // Every caller asking for the same color string gets the same drawable instance, so a
        // change made to it, such as its bounds or alpha, shows in every view that uses it.
        GradientDrawable drawable = drawableCache.get(gradient);
        if (drawable == null) {
            String[] colorValue = gradient.split("-");
            int[] colors = {Color.parseColor(colorValue[0]), Color.parseColor(colorValue[1])};
            drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
            drawable.setCornerRadius(ScreenUtils.dpToPx(BaseApp.application, 5.0F));
            Log.i(TAG, "getGradientDrawable: ");
            drawableCache.put(gradient, drawable);
        }
        return drawable;
    }

    public static GradientDrawable createGradientDrawable(String gradient) {
        GradientDrawable drawable;
        try {
            // A random config color is used only when no gradient is given. Unlike pickColor, it
            // is not validated, so a malformed entry reaches the catch below.
            gradient = TextUtils.isEmpty(gradient) ? pickRandomColor() : gradient;
            String[] colorValue = gradient.split("-");
            int[] colors = {Color.parseColor(colorValue[0]), Color.parseColor(colorValue[1])};
            drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        } catch (Exception e) {
            int[] colors = {Color.parseColor("#6be1a3"), Color.parseColor("#62caa7")};
            drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        }
        return drawable;
    }

    private static String pickRandomColor() {
        GlobalConfig config = GlobalConfigUtil.getConfig();
        String color;
        if (config == null) {
            color = defaultGradient;
        } else {
            List<String> pageColor = config.getPageColor();
            // There is no fallback to presetColors here, so an empty config list yields
            // defaultGradient.
            if (CollectionUtils.isEmpty(pageColor)) color = defaultGradient;
            else {
                Random random = new Random();
                int index = random.nextInt(pageColor.size());
                color = pageColor.get(index);
            }
        }
        return color;
    }

}
