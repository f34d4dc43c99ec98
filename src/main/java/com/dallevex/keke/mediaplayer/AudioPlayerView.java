/*
 * Shows one audio item as a row: a status icon with a loading spinner, a title, a time or album
 * label, a progress bar, and collect, share and image buttons. The constructors read XML flags,
 * inflate view_player and wire up clicks. setAudioInfo then stores the item and passes its default
 * url to setup, so isCurrent can match it against the player's current url. A click on the row
 * starts playback through playUrl with the tag from setPlayerTag, while the other buttons forward
 * to the AudioActionListener. Once attachListener has registered the view, the playback callbacks
 * redraw the row, acting fully only when this row's url is the current one.
 */
package com.dallevex.keke.mediaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallevex.keke.common.ui.radiusview.RadiusTextView;
import com.dallevex.keke.mediaplayer.bean.CAudioInfo;
import com.dallevex.keke.mediaplayer.listener.AudioActionListener;
import com.dallevex.keke.mediaplayer.listener.PlayableChecker;
import com.dallevex.keke.mediaplayer.util.TimeFormatter;

public class AudioPlayerView extends BasePlayerView implements View.OnClickListener {
    private ProgressBar loadingBar;
    private ImageView statusImage;
    ProgressBar progressBar;
    private TextView titleText;
    private TextView durationText;
    private ImageView collectImage;
    private ImageView shareImage;
    private ImageView audioImage;
    private RadiusTextView lockText;
    private CheckBox checkBox;
    //View Params
    private boolean showCollect;//是否显示收藏按钮
    private boolean singleLine;//是否单行显示
    private boolean showAudioImg;//是否显示中间图片
    private boolean showAlbum = false;//显示专辑替换时间...

    private AudioActionListener actionDelegate;

    private CAudioInfo audioInfo;
    private String playerTag;
    private PlayableChecker playableChecker;

    /**
     * Skips readAttributes, so every flag keeps its field default of false. As a result the
     * collect button and the centre image are hidden, the title may wrap to three lines and the
     * label shows time. The XML defaults differ: they show collect and use a single line.
     */
    public AudioPlayerView(Context context) {
        super(context);
        initPlayer();
    }

    public AudioPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This runs after BasePlayerView's constructor has stored context, which readAttributes
        // needs. Reading the flags before initPlayer lets them shape the inflated row.
        readAttributes(attrs);
        initPlayer();
    }

    public AudioPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initPlayer();
    }

    /**
     * Missing attributes fall back to showing collect, a single-line title, no centre image and no
     * album label. The TypedArray is recycled once it has been read.
     */
    protected void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerView);
        showCollect = typedArray.getBoolean(R.styleable.AudioPlayerView_showCollect, true);
        singleLine = typedArray.getBoolean(R.styleable.AudioPlayerView_isSingleLine, true);
        showAudioImg = typedArray.getBoolean(R.styleable.AudioPlayerView_showAudioImg, false);
        showAlbum = typedArray.getBoolean(R.styleable.AudioPlayerView_showAlbum, false);
        typedArray.recycle();
    }

    /**
     * BasePlayerView has its own private initPlayer, so this method runs only from this class's
     * constructors. It must finish before any setter or callback, since they all use the views
     * found here.
     */
    protected void initPlayer() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        LayoutInflater.from(context).inflate(R.layout.view_player, this, true);
        loadingBar = findViewById(R.id.detail_loading);
        statusImage = findViewById(R.id.detail_status_img);
        progressBar = findViewById(R.id.detail_pb);
        titleText = findViewById(R.id.detail_title_tv);
        durationText = findViewById(R.id.tx_progress_duration);
        collectImage = findViewById(R.id.detail_collect_img);
        shareImage = findViewById(R.id.detail_share_img);
        audioImage = findViewById(R.id.detail_audio_img);
        lockText = findViewById(R.id.detail_lock_tv);
        checkBox = findViewById(R.id.detail_check);

        setCollectVisible(showCollect);
        if (singleLine) {
            titleText.setSingleLine();
            titleText.setLines(1);
        } else {
            titleText.setMaxLines(3);
        }

        if (showAudioImg) {
            audioImage.setVisibility(VISIBLE);
        } else {
            audioImage.setVisibility(GONE);
        }
        // INVISIBLE rather than GONE keeps the label's space in the row while it is hidden.
        if (showAlbum) {
            durationText.setVisibility(VISIBLE);
        } else {
            durationText.setVisibility(INVISIBLE);
        }
        audioImage.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        // The row itself is a click target; onClick treats a click on this view as a play request.
        setOnClickListener(this);
    }

    /**
     * Calls refreshInfo right away, which needs the views from initPlayer and sets the url that
     * isCurrent compares against. A null item keeps the previous url and text.
     */
    public void setAudioInfo(CAudioInfo cAudioInfo) {
        this.audioInfo = cAudioInfo;
        refreshInfo();
    }

    /**
     * The tag is handed to the player after playNow on each play click. It plays no part in the
     * isCurrent matching.
     */
    public void setPlayerTag(String tag) {
        this.playerTag = tag;
    }

    public void setAudioActionDelegate(AudioActionListener actionDelegate) {
        this.actionDelegate = actionDelegate;
    }

    /**
     * Stores the checker that handlePlayClick asks before playing.
     */
    public void setOnPlayerViewClick(PlayableChecker checker) {
        this.playableChecker = checker;
    }

    /**
     * Null clicks are ignored. Clicks on collect, share or the centre image reach the delegate
     * only when one is set, and a row click goes to handlePlayClick. Clicks on any other child do
     * nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v == this) {
            handlePlayClick();
        } else if (v == collectImage) {
            if (actionDelegate != null) {
                actionDelegate.onCollectClick();
            }
        } else if (v == shareImage) {
            if (actionDelegate != null) {
                actionDelegate.onShareClick();
            }
        } else if (v == audioImage) {
            if (actionDelegate != null) {
                actionDelegate.onAudioImageClick();
            }
        }
    }

    /**
     * Swaps the collect icon between its pressed and normal drawables and leaves visibility
     * unchanged.
     */
    public void setCollectImg(boolean isCollect) {
        if (isCollect) {
            collectImage.setImageResource(R.drawable.ic_collect_press);
        } else {
            collectImage.setImageResource(R.drawable.ic_collect_normal);
        }
    }

    public void setCollectVisible(boolean isVisible) {
        if (isVisible) {
            collectImage.setVisibility(VISIBLE);
        } else {
            collectImage.setVisibility(GONE);
        }
    }

    /**
     * Check mode swaps the centre image and share button for the checkbox. Leaving check mode
     * makes both visible again, even when showAudioImg was false.
     */
    public void setCheckVisible(boolean isVisible) {
        if (isVisible) {
            audioImage.setVisibility(GONE);
            shareImage.setVisibility(GONE);
            checkBox.setVisibility(VISIBLE);
        } else {
            audioImage.setVisibility(VISIBLE);
            shareImage.setVisibility(VISIBLE);
            checkBox.setVisibility(GONE);
        }
    }

    public void setCheck(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }

    /**
     * Locking hides the three action buttons and shows the lock label and a disabled play icon.
     * Unlocking shows all three buttons again, regardless of the showCollect and showAudioImg
     * flags.
     */
    public void setIsLock(boolean isLock) {
        if (isLock) {
            collectImage.setVisibility(GONE);
            audioImage.setVisibility(GONE);
            shareImage.setVisibility(GONE);
            statusImage.setImageResource(R.drawable.ic_play_disable);
            lockText.setVisibility(VISIBLE);
        } else {
            collectImage.setVisibility(VISIBLE);
            audioImage.setVisibility(VISIBLE);
            shareImage.setVisibility(VISIBLE);
            statusImage.setImageResource(R.drawable.ic_play);
            lockText.setVisibility(GONE);
        }
    }

    private void handlePlayClick() {
        // When a checker is set and isAvailable() returns true, the click returns without playing.
        // With no checker set, the click goes on to the state test below.
        if (null != playableChecker && playableChecker.isAvailable()) {
            return;
        }
        // This reads as (not preparing and not prepared) or not current. It plays when idle, or
        // when another url holds the player.
        if (!isPreparing() && !isPrepared() || !isCurrent()) {
            playUrl(playerTag);
        }
    }

    /**
     * Before playback the label reads "00:00/" plus the formatted total duration, or the album
     * name in album mode. A null item leaves the row unchanged.
     */
    private void refreshInfo() {
        if (audioInfo != null) {
            setup(audioInfo.getUrlPlayDefault());
            setTextWithCallback(titleText, audioInfo.getTitle());
            String timeText = "00:00/" + TimeFormatter.formatDuration(audioInfo.getDuration());
            if (showAlbum) {
                durationText.setText(audioInfo.getPackName());
            } else {
                durationText.setText(timeText);
            }
        }
    }

    /**
     * Routes text through the optional TextSetter so callers can control how titles are applied;
     * with none set, plain setText is used.
     */
    public void setTextWithCallback(TextView textView, String text) {
        if (textSetter != null) {
            textSetter.applyText(textView, text);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Both values are cast to int. The label is rewritten only when its text changes, and the
     * bar's max is set only when it differs from the duration.
     */
    public void updateProgress(long current, long duration) {
        int cPos = (int) current;
        int duraInt = (int) duration;
        // snap to the end when less than 400 ms remain
        if (duraInt - cPos <= 400) {
            // For example, with duration 180000 and current 179700 the gap is 300, so both the bar
            // and the label jump to 180000.
            cPos = duraInt;
        }

        // The label is forced visible even in album mode, so the running time replaces the album
        // name while playing.
        durationText.setVisibility(View.VISIBLE);

        String cTimeStr = formatTime(cPos, duration);
        if (!durationText.getText().toString().equals(cTimeStr)) {
            durationText.setText(cTimeStr);
        }
        // Progress only moves forward here. Resets to 0 come from updatePlayState, onCompleted and
        // resetPlayState.
        if (progressBar.getProgress() < cPos) {
            progressBar.setProgress(cPos);
        }
        if (progressBar.getMax() != duraInt) {
            progressBar.setMax(duraInt);
        }
    }

    /**
     * Rebuilds the row from a direct read of the player state rather than from a callback. For the
     * current url in an active or paused state, it restores the time and the bar, and the icon
     * then follows the active, preparing or other state. A row that is not current is reset to an
     * empty bar and a play icon.
     */
    public void updatePlayState() {
        if (isCurrent()) {
            if (isActive() || isPaused()) {
                int cPos = (int) getCurrentPosition();
                // Progress is applied by a ProgressRunnable posted to the bar's queue, so it lands
                // after this call returns. The max and label, by contrast, are set at once.
                progressBar.post(new ProgressRunnable(this, cPos));
                progressBar.setMax((int) getDuration());
                durationText.setText(formatTime(cPos, (int) getDuration()));
                durationText.setVisibility(View.VISIBLE);
            }

            statusImage.setVisibility(VISIBLE);

            if (isActive()) {
                loadingBar.setVisibility(GONE);
                statusImage.setImageResource(R.drawable.ic_pause);
            } else if (isPreparing()) {
                loadingBar.setVisibility(VISIBLE);
                // While preparing, the spinner replaces the status icon entirely.
                statusImage.setVisibility(GONE);
            } else {
                loadingBar.setVisibility(GONE);
                statusImage.setImageResource(R.drawable.ic_play);
            }
        } else {
            progressBar.setProgress(0);
            // refreshAlbumLabel reads audioInfo when showAlbum is set, so setAudioInfo must have
            // been called first.
            refreshAlbumLabel();
            statusImage.setVisibility(VISIBLE);
            statusImage.setImageResource(R.drawable.ic_play);
            loadingBar.setVisibility(GONE);
        }

    }

    /**
     * In album mode this restores the album name over any time text; otherwise it hides the label
     * but keeps its space.
     */
    private void refreshAlbumLabel() {
        if (showAlbum) {
            durationText.setText(audioInfo.getPackName());
            durationText.setVisibility(View.VISIBLE);
        } else {
            durationText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the icon's space, so the row does not shift while the spinner shows.
     */
    private void showLoading() {
        loadingBar.setVisibility(VISIBLE);
        statusImage.setVisibility(View.INVISIBLE);
    }

    private void showPlaying() {
        loadingBar.setVisibility(GONE);
        statusImage.setVisibility(VISIBLE);
        statusImage.setImageResource(R.drawable.ic_pause);
        durationText.setVisibility(View.VISIBLE);
        // The label starts at zero over the player's current duration, and onProgress later
        // replaces it with the running time.
        durationText.setText(formatTime(0, getDuration()));
    }

    private void showPaused() {
        loadingBar.setVisibility(GONE);
        statusImage.setVisibility(VISIBLE);

        statusImage.setImageResource(R.drawable.ic_play);
    }

    /**
     * Returns the row to its idle look. It reads audioInfo.isLock(), so audioInfo must be set
     * before any callback reaches here. A locked item keeps the disabled icon.
     */
    private void resetPlayState() {
        progressBar.setProgress(0);
        loadingBar.setVisibility(View.GONE);
        statusImage.setVisibility(View.VISIBLE);
        if (audioInfo.isLock()) {
            statusImage.setImageResource(R.drawable.ic_play_disable);
        } else {
            statusImage.setImageResource(R.drawable.ic_play);
        }
        refreshAlbumLabel();
    }

    @Override
    public void onPreparing(String url) {
        // isCurrent checks the player's current url, not the url argument. A row that is not
        // current is reset, which clears any playing or paused look left from before.
        if (isCurrent()) {
            showLoading();
        } else {
            resetPlayState();
        }
    }

    @Override
    public void onPrepared(String url) {
    }

    @Override
    public void onCompleted(String url) {
        // Completion empties the bar, restores the album label and shows the play icon. Rows that
        // are not current ignore it.
        if (isCurrent()) {
            progressBar.setProgress(0);
            refreshAlbumLabel();
            showPaused();
        }
    }

    @Override
    public void onError(String url) {
        // Only the current row resets on error; the others keep their look.
        if (isCurrent()) {
            resetPlayState();
        }
    }

    @Override
    public void onResume(String url) {
        // As in onPreparing, rows that are not current are reset.
        if (isCurrent()) {
            showPlaying();
        } else {
            resetPlayState();
        }
    }

    @Override
    public void onPause(String url) {
        if (isCurrent()) {
            showPaused();
        }
    }

    @Override
    public void onProgress(String url, long current, long duration) {
        // Progress for another url is ignored, so only the current row's bar moves.
        if (isCurrent()) {
            updateProgress(current, duration);
        }
    }

    /**
     * Joins the formatted current and total times with a slash.
     */
    private String formatTime(long currentTime, long durationTime) {
        String cTime = TimeFormatter.formatDuration(currentTime);
        String dTime = TimeFormatter.formatDuration(durationTime);
        return cTime + "/" + dTime;
    }

    public boolean hasTextSetter() {
        return textSetter != null;
    }

    /**
     * Returns this so the call can be chained. It affects only later setTextWithCallback calls.
     */
    public AudioPlayerView setTextSetter(TextSetter textSetter) {
        this.textSetter = textSetter;
        return this;
    }

    TextSetter textSetter;

    public interface TextSetter {

        void applyText(TextView textView, String text);
    }
}
