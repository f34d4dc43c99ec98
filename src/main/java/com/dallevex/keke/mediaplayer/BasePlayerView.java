/*
 * Base for views that drive the audio player obtained from AudioPlayerManager.getInstance(). Each
 * constructor stores the context and fetches the player, and setup records the url this view
 * stands for. The helpers turn the player's state into yes/no checks against that url. The empty
 * PlaybackCallback methods let subclasses override only the events they need; callbacks reach a
 * view only after attachListener and stop after detachListener.
 */
package com.dallevex.keke.mediaplayer;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dallevex.keke.mediaplayer.listener.PlaybackCallback;
import com.dallevex.keke.mediaplayer.util.TimeFormatter;

public abstract class BasePlayerView extends FrameLayout implements PlaybackCallback {
    protected Context context;
    private AudioPlayerManager player = null;
    protected String mediaUrl;

    public BasePlayerView(Context context) {
        super(context);
        this.context = context;
        initPlayer();
    }

    public BasePlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPlayer();
    }

    public BasePlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPlayer();
    }

    /**
     * Private, so a subclass method with the same name is not called from these constructors. The
     * player is therefore set before any subclass constructor body runs.
     */
    private void initPlayer() {
        player = AudioPlayerManager.getInstance();
    }

    public void setup(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Plays the url stored by setup, not the argument. The argument is passed to setSourceTag
     * after playNow.
     */
    protected void playUrl(String source) {
        player.playNow(mediaUrl);
        player.setSourceTag(source);
    }

    protected void stopPlayback() {
        player.pause();
    }

    public boolean isActive() {
        return player.isPlaying();
    }

    /**
     * Each state helper compares getPlayState() with a fixed code. They read the state fresh on
     * each call, so results can change between calls.
     */
    protected boolean isPaused() {
        return player.getPlayState() == 4;
    }

    protected long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    protected long getDuration() {
        return player.getDuration();
    }

    protected String getStrDuration() {
        return TimeFormatter.formatDuration(getDuration());
    }

    protected boolean isCompleted() {
        return player.getPlayState() == 5;
    }

    protected boolean isIdleOrCompleted() {
        return player.getPlayState() == 5
                || player.getPlayState() == 0;
    }

    public boolean isPreparing() {
        return player.getPlayState() == 1;
    }

    public boolean isPrepared() {
        return player.getPlayState() == 2;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a view with no url counts as current while
     * the player has none.
     */
    public boolean isCurrent() {
        return TextUtils.equals(player.getCurrentUrl(), mediaUrl);
    }

    public void attachListener() {
        player.addListener(this);
    }

    public void detachListener() {
        player.removeListener(this);
    }

    @Override
    public void onPreparing(String url) {

    }

    @Override
    public void onPrepared(String url) {

    }

    @Override
    public void onCompleted(String url) {

    }

    @Override
    public void onError(String url) {

    }

    @Override
    public void onResume(String url) {

    }

    @Override
    public void onPause(String url) {

    }

    @Override
    public void onProgress(String url, long currentPosition, long totalProgress) {

    }
}
