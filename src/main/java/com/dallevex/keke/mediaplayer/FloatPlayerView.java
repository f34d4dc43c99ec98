/*
 * Declares a player view that adds nothing to BasePlayerView: each constructor passes straight to
 * its parent, and the base's empty playback callbacks are kept.
 */
package com.dallevex.keke.mediaplayer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class FloatPlayerView extends BasePlayerView {
    public FloatPlayerView(Context context) {
        super(context);
    }

    public FloatPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
