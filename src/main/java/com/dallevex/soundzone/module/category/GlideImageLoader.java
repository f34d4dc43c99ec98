/*
 * Loads each banner image through GlideHelper with a color placeholder; the banner must get String
 * paths, as showBanners gives it, or the cast fails.
 */
package com.dallevex.soundzone.module.category;

import android.content.Context;
import android.widget.ImageView;

import com.dallevex.keke.common.ui.glide.GlideHelper;
import com.dallevex.soundzone.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideHelper.with(imageView)
                .loadPlaceholder((String) path, R.color.color_f6);

    }
}
