/*
 * Single shared audio player built on IjkMediaPlayer that plays a URL from a local file, either
 * one already cached or one just fetched through AudioDownloadManager. playInternal chooses
 * between toggling, resuming and a fresh preparation. The package-level listener and task classes
 * then move the shared playState field and call the notify methods. Progress comes from a
 * ValueAnimator whose ticks query the player's position and duration. Events go to one
 * ProgressListener and to any number of weakly held PlaybackCallbacks, each tagged with
 * currentUrl.
 */
package com.dallevex.keke.mediaplayer;

import android.animation.ValueAnimator;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.DeviceUtils;
import com.dallevex.keke.common.utils.units.TimeUnits;
import com.dallevex.keke.mediaplayer.download.AudioDownloadManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallback;
import com.dallevex.keke.mediaplayer.listener.ProgressListener;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 音频播放管理
 */

public class AudioPlayerManager {
    private static final String TAG = "AudioPlayerManager";
    private static AudioPlayerManager instance;

    /**
     * Static main-looper handler that holds delayed PlayDelayTask posts; release sets it to null
     * and initPlayer creates it again.
     */
    private static Handler handler;
    /**
     * Identifies the caller that owns the player; releaseForSource compares its argument against
     * it.
     */
    private String sourceTag;
    private String currentUrl;
    /**
     * Ticker for progress events, recreated on every start or resume and set to null when
     * cancelled.
     */
    private ValueAnimator progressAnimator;
    private ProgressListener progressListener;

    /**
     * Package-visible so the listener and task classes can start it, reset it or set its data
     * source; null after release until playInternal calls initPlayer again.
     */
    IjkMediaPlayer mediaPlayer;
    //播放状态：0 重置，1 准备中，2 已准备，3 播放中，4 暂停，5 完成，-1 出错
    int playState = 0;
    //播放监听器
    private List<WeakReference<PlaybackCallback>> listeners = new ArrayList<>();

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Lazy creation with a second check inside the lock; the constructor builds the IjkMediaPlayer
     * and the handler at once.
     */
    public static AudioPlayerManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) instance = new AudioPlayerManager();
            }
        }
        return instance;
    }

    private AudioPlayerManager() {
        initPlayer();
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Only a weak reference is kept, so a callback with no other strong reference can be collected
     * and then stops receiving events; adding the same callback twice stores two entries.
     */
    public void addListener(PlaybackCallback listener) {
        WeakReference<PlaybackCallback> reference = new WeakReference<>(listener);
        listeners.add(reference);
    }

    public void removeListener(PlaybackCallback listener) {
        if (listeners == null) return;
        Log.e(TAG, listeners.size() + "");
        // Removes every entry equal to listener and, in the same pass, any entry whose referent
        // has been collected.
        for (Iterator<WeakReference<PlaybackCallback>> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference<PlaybackCallback> element = it.next();
            if (element == null || element.get() == null || (element != null && element.get() != null && element.get().equals(listener))) {
                it.remove();
            }
        }
    }

    public void clearProgressListener() {
        this.progressListener = null;
    }


    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    private void initPlayer() {
        // Recreating the handler here matters after release has set it to null.
        handler = new Handler(Looper.getMainLooper());
        //初始化播放器
        mediaPlayer = new IjkMediaPlayer();
        //播放器选项
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);

        //设置流类型：音频通道
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        //设置监听器
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnErrorListener(new ErrorListener(this));
    }

    /**
     * 播放音频
     *
     * @param url 播放链接或本地音频路径
     */
    public void play(String url) {
        // Uses the delay from PlayerSettings; asking again for the same URL toggles between pause
        // and resume.
        playInternal(url, PlayerSettings.getDelayTime(), false);
    }

    /**
     * 播放音频，不延迟；正在播放同一链接时停止
     *
     * @param url 播放链接
     */
    public void restart(String url) {
        // With isReStart true, a repeat request for the playing URL stops it, and a paused URL is
        // prepared again from the start instead of being resumed.
        playInternal(url, 0, true);
    }


    public void restartDelayed(String url) {
        playInternal(url, PlayerSettings.getDelayTime(), true);
    }

    public void playInternal(String url, int delay, boolean isReStart) {
        //判空
        if (TextUtils.isEmpty(url)) {
            Logger.error(TAG, "播放链接 为空");
            return;
        }
        //是否在播放中
        if (isPlaying() && currentUrl.equals(url)) {
            // Same URL while playing: restart variants stop, the others pause.
            if (isReStart) {
                stop();
            } else {
                pause();
            }
            return;
        }
        //暂停中
        if (playState == 4 && currentUrl.equals(url) && !isReStart) {
            resume();
            return;
        }

        if (mediaPlayer == null) {
            initPlayer();
        }
        //重置
        mediaPlayer.reset();
        // Together with the reset, clearing pending posts keeps a PlayDelayTask from an earlier
        // request from setting its data source on the new session.
        handler.removeCallbacksAndMessages(null);
        currentUrl = url;
        // Detaching the old download callback stops an earlier download's completion from starting
        // its track now; a new callback is attached only if a download is needed.
        AudioDownloadManager.getInstance().setCallback(null);
        //判断是否已经下载
        boolean isDownloaded = AudioDownloadManager.getInstance().isDownloaded(url);
        // A cached file fires the preparing and prepared notifications back to back, before the
        // player has actually prepared.
        if (isDownloaded) {
            playState = 1;
            notifyPreparing();
            playState = 2;
            notifyPrepared();
            prepareSource(AudioDownloadManager.getInstance().getFilePath(url), delay);
        } else {
            //判断网络是否可用
            if (DeviceUtils.isNetworkAvailable()) {
                playState = 1;
                notifyPreparing();
                //下载音频
                AudioDownloadManager.getInstance().download(url);
                // Playback continues in DownloadPlayCallback, which uses the same delay once the
                // file arrives, or streams the URL if the download fails.
                AudioDownloadManager.getInstance().setCallback(new DownloadPlayCallback(this, delay, url));
            } else {
                // With no cached file and no network there is nothing to play, so the request ends
                // in the error state.
                playState = -1;
                notifyError();
            }
        }
    }

    public void playNow(String url) {
        playInternal(url, 0, false);
    }

    public void playDelayed(String url, int delayed) {
        playInternal(url, delayed, false);
    }

    /**
     * A positive delay defers setDataSource and prepareAsync to PlayDelayTask, replacing any
     * pending post; for example, delay 3 posts it after 3 * TimeUnits.SECOND. A zero or negative
     * delay, or a null handler, prepares at once, and PreparedListener then starts playback. Any
     * exception moves the player to the error state.
     */
    final void prepareSource(String url, int delay) {
        try {
            if (delay > 0 && handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new PlayDelayTask(this, url), delay * TimeUnits.SECOND);
            } else {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            playState = -1;
            notifyError();
        }
    }

    public void pause() {
        // playState changes only if the player was actually playing, but the animator is cancelled
        // and pause events are sent in every case.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 4;
        }
        cancelProgressAnimator();
        notifyPaused();
    }

    public void stop() {
        // Sets state 0 only when something was playing; listeners get the same events as for
        // pause, because no separate stop event exists.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            playState = 0;
        }
        cancelProgressAnimator();
        notifyPaused();
    }

    public void resume() {
        startProgressAnimator();
        if (mediaPlayer != null) {
            // Starts the player whatever the current state is and marks it playing.
            mediaPlayer.start();
            playState = 3;
        }
        notifyPlaying();
    }

    //播放
    public void startPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            playState = 3;
        }
        startProgressAnimator();
        notifyPlaying();
    }

    public boolean isCompleted() {
        return playState == 5;
    }

    public boolean isPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    public long getCurrentPosition() {
        // -1 means no player exists, as after release.
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : -1;
    }

    public long getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : -1;
    }

    /**
     * 释放播放器：source 或已设置的来源为空，或两者相同时释放
     *
     * @param source 请求释放的来源
     */
    public void releaseForSource(String source) {
        // Examples: tag "a" with source "a" releases; tag "a" with source "b" keeps the player; an
        // empty source or an unset tag releases unconditionally. The two conditions exclude each
        // other, so release runs at most once.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(sourceTag)) {
            release();
        }
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(sourceTag) && source.equals(sourceTag)) {
            release();
        }
    }

    /**
     * Tears down the player, the handler with its pending delayed starts, and the animator; the
     * next playInternal rebuilds them through initPlayer.
     */
    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        cancelProgressAnimator();
        //重置播放状态
        playState = 0;
    }

    public int getPlayState() {
        return playState;
    }

    private void notifyPreparing() {
        if (progressListener != null){
            progressListener.onPreparing();
        }
        // Entries whose referent was collected are skipped but stay in the list until
        // removeListener runs.
        for (WeakReference<PlaybackCallback> weakReference : listeners) {
            if (weakReference !=null && weakReference.get() != null){
                weakReference.get().onPreparing(currentUrl);
            }
        }
    }

    /**
     * Prepared is the one event sent only to the PlaybackCallbacks and never to the
     * ProgressListener.
     */
    final void notifyPrepared() {
        for (WeakReference<PlaybackCallback> weakReference : listeners) {
            if (weakReference != null && weakReference.get() != null){
                weakReference.get().onPrepared(currentUrl);
            }
        }
    }

    final void notifyPlaying() {
        if (progressListener != null){
            progressListener.onPlaying();
        }
        for (WeakReference<PlaybackCallback> weakReference : listeners) {
            if (weakReference !=null && weakReference.get() != null){
                weakReference.get().onResume(currentUrl);
            }
        }
    }

    private void notifyPaused() {
        if (progressListener != null){
            progressListener.onStopped();
        }
        for (WeakReference<PlaybackCallback> weakReference : listeners) {
            if (weakReference !=null && weakReference.get() != null){
                weakReference.get().onPause(currentUrl);
            }
        }
    }

    final void notifyCompleted() {
        if (progressListener != null){
            progressListener.onCompleted();
        }
        for (WeakReference<PlaybackCallback> weakReference : listeners) {
            if (weakReference !=null && weakReference.get() !=null){
                weakReference.get().onCompleted(currentUrl);
            }
        }
    }

    final void notifyError(){
        if (progressListener != null){
            progressListener.onError();
        }
        for (WeakReference<PlaybackCallback> weakReference : listeners) {
            if (weakReference != null && weakReference.get() != null){
                weakReference.get().onError(currentUrl);
            }
        }
    }

    public void updateProgress(long progress){
        // The animated value is not forwarded: notifyProgress reads the live position and duration
        // from the player on every tick.
        notifyProgress(progress);
    }

    private void notifyProgress(long progress){
        if (progressListener != null){
            progressListener.onProgress(getCurrentPosition(),getDuration());
        }
        for (WeakReference<PlaybackCallback> weakReference : listeners) {
            if (weakReference != null && weakReference.get() != null){
                weakReference.get().onProgress(currentUrl,getCurrentPosition(),getDuration());
            }
        }
    }


    /**
     * 添加进度动画
     */
    final void startProgressAnimator(){
        // Cancelling first keeps a single animator running.
        if (progressAnimator != null){
            progressAnimator.cancel();
        }
        int currentPosition = (int) getCurrentPosition();
        int duration = (int) getDuration();
        // Example: at 30000 ms into a 120000 ms track, the animator counts from 30000 to 120000
        // over 120000 ms; its values only pace the ticks.
        progressAnimator = ValueAnimator.ofInt(currentPosition,duration);
        progressAnimator.setDuration(getDuration());
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();
    }

    /**
     * If cancel throws, the exception is only logged and the reference is not cleared.
     */
    final void cancelProgressAnimator(){
        if (progressAnimator != null){
            try {
                progressAnimator.cancel();
                progressAnimator = null;
            } catch (Exception e) {
                Log.d(TAG, "stopAnimator Exception");
            }
        }
    }
}
