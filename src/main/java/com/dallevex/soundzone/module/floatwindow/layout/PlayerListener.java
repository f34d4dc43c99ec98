/*
 * Ties player preparation to the panel's header. Callbacks act only while the panel is visible and
 * a row has been picked, so playback started elsewhere leaves the header alone.
 */
package com.dallevex.soundzone.module.floatwindow.layout;

import android.util.Log;
import android.view.View;

import com.dallevex.keke.mediaplayer.listener.PlaybackCallbackAdapter;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;

class PlayerListener extends PlaybackCallbackAdapter {
    final BigFloatLayout layout;

    PlayerListener(BigFloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPrepared(String path) {
        Log.i("BigFloatLayout", "onPrepared: ");
        if (this.layout.isShown() && this.layout.playingIndex >= 0) {
            int time = PlayerSettings.getDelayTime();
            // Zero delay hides the spinner and restores the title. Otherwise, with a delay of 3
            // for example, the header counts 3, 2, 1, 0 before the title returns.
            if (time == 0) {
                this.layout.loadingBar.setVisibility(View.GONE);
                this.layout.showModeTitle();
            } else {
                this.layout.showCountdown(time);
                super.onPrepared(path);
            }
        }
    }

    @Override
    public void onPreparing(String path) {
        Log.i("BigFloatLayout", "onPreparing: ");
        if (this.layout.isShown() && this.layout.playingIndex >= 0) {
            this.layout.showPlayerLoading();
            super.onPreparing(path);
        }
    }
}
