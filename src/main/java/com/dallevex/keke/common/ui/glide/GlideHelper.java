package com.dallevex.keke.common.ui.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image URL into one ImageView with Glide (tied to the view's lifecycle).
 */
public class GlideHelper {
    /** Placeholder value meaning "none". */
    public static final int NO_PLACEHOLDER = -1;

    private final ImageView imageView;

    private GlideHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public static GlideHelper with(ImageView imageView) {
        return new GlideHelper(imageView);
    }

    /**
     * Loads the image as it is, showing the placeholder (a drawable or colour resource) while
     * loading and when the load fails.
     */
    public void loadPlaceholder(String url, int placeholderRes) {
        load(url, placeholderRes, new RequestOptions());
    }

    /**
     * Loads the image cropped to a circle. The placeholder (or NO_PLACEHOLDER) is shown while
     * loading, when the load fails and when the URL is null.
     */
    public void loadCircle(String url, int placeholderRes) {
        load(url, placeholderRes, RequestOptions.circleCropTransform());
    }

    private void load(String url, int placeholderRes, RequestOptions options) {
        if (placeholderRes != NO_PLACEHOLDER) {
            options = options.placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes);
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
