package com.dallevex.keke.common.ui.glide;

import android.widget.ImageView;

/**
 * The list screens' name for GlideHelper.
 */
public final class ImageLoader2 {
    private ImageLoader2() {
    }

    public static GlideHelper with(ImageView imageView) {
        return GlideHelper.with(imageView);
    }
}
