package com.dallevex.keke.common.ui.switchview.core;

import android.content.Context;
import android.view.View;

/**
 * Fills a state view (texts, images, click listeners) before it is shown.
 */
public interface ViewConverter {
    void convert(Context context, View view);
}
