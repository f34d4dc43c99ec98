/*
 * Runnable that, when run, writes the progress value captured at construction into the given
 * view's progressBar.
 */
package com.dallevex.keke.mediaplayer;

class ProgressRunnable implements Runnable {
    final AudioPlayerView view;
    final int progress;

    ProgressRunnable(AudioPlayerView playerView, int progress) {
        this.view = playerView;
        this.progress = progress;
    }

    @Override
    public void run() {
        view.progressBar.setProgress(progress);
    }
}
