/*
 * Sliding dialog for sharing a recorded sound: the user previews it, picks a delay and a play
 * count through two radio groups, then picks a share entry. Package-private fields are shared with
 * the listener classes, which write the chosen values back here. PlayButtonListener starts
 * playback, and this dialog, registered as a PlaybackCallback at construction, reacts only to
 * callbacks for its own mediaKey by switching the spinner, play or pause icon and progress bar.
 * Share entries call applySettingsAndPlay, and both closing paths unregister the callback.
 */
package com.dallevex.soundzone.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.mediaplayer.AudioPlayerManager;
import com.dallevex.keke.mediaplayer.listener.PlaybackCallback;
import com.dallevex.keke.mediaplayer.util.PlayerSettings;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.Constants;
import com.dallevex.soundzone.module.detail.AudioFocusRequestManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享录音弹出框
 */

public class ShareRecordDialog extends SlidePopupDialog implements PlaybackCallback {

    /**
     * Weak reference to the host activity, read with get() by the share and help listeners; get()
     * yields null once the activity is collected.
     */
    WeakReference<Activity> activityRef;
    private ProgressBar loadingBar;
    private LinearLayout playLayout;
    private TextView nameText;
    private ImageView stateIcon;
    private ProgressBar progressBar;

    private TextView helpText;
    private TextView cancelText;
    /**
     * Left package-private so the delay and count listeners can rewrite these labels.
     */
    TextView delayText;
    TextView countText;
    private RadioGroup delayGroup;
    private RadioGroup countGroup;

    // 延迟对应的秒
    int delaySeconds;
    // 播放次数，默认为1次
    int countValue = 1;

    // 仅控制显示下的播放次数
    int repeatCount = 1;

    private TextView wxShareText, qqShareText, douyinShareText, mmShareText;
    private String shareName;
    /**
     * Radio button id to value maps filled by initValueMaps; each button id in the two groups
     * needs an entry, since the looked-up Integer is unboxed into an int field.
     */
    Map<Integer, Integer> countIdToValue;
    Map<Integer, Integer> delayIdToValue;

    private int fromType;
    /**
     * Passed by the share entries to event logging and the share report.
     */
    long soundId;
    /**
     * Key of the recording this dialog plays; player callbacks for any other key are ignored
     * through isCurrentMedia.
     */
    String mediaKey;

    /**
     * Fields are assigned and the maps filled before initViews, which reads shareName for the
     * title and delayIdToValue to preselect the saved delay.
     */
    public ShareRecordDialog(Context context, int fromType, long soundId, String mediaKey, String shareName) {
        super(context);
        this.fromType = fromType;
        this.soundId = soundId;
        this.mediaKey = mediaKey;
        this.shareName = shareName;
        initValueMaps();
        initViews(context);
    }

    /**
     * The null checks keep existing maps and put replaces values under the same ids, so calling
     * this again leaves the same five entries in each map.
     */
    private void initValueMaps() {
        if (delayIdToValue == null)
            delayIdToValue = new HashMap<>();
        if (countIdToValue == null)
            countIdToValue = new HashMap<>();
        // 延时次数id->值映射
        delayIdToValue.put(R.id.delay_0, 0);
        // The delay choices are 0, 2, 3, 4 and 5 seconds; 0 means no delay and selects the normal
        // label.
        delayIdToValue.put(R.id.delay_2, 2);
        delayIdToValue.put(R.id.delay_3, 3);
        delayIdToValue.put(R.id.delay_4, 4);
        delayIdToValue.put(R.id.delay_5, 5);
        // 播放次数id->值映射
        countIdToValue.put(R.id.count_1, 1);
        // Play counts run from 1 to 5, matching the default countValue of 1.
        countIdToValue.put(R.id.count_2, 2);
        countIdToValue.put(R.id.count_3, 3);
        countIdToValue.put(R.id.count_4, 4);
        countIdToValue.put(R.id.count_5, 5);
    }

    /**
     * Requires context to be an Activity because it is cast for activityRef; the content view must
     * be set before any findViewById below.
     */
    private void initViews(Context context) {
        activityRef = new WeakReference<>((Activity) context);
        setContentView(R.layout.dialog_share_record);

        loadingBar = findViewById(R.id.share_loading);
        loadingBar.setProgress(0);
        playLayout = findViewById(R.id.share_play_ly);
        nameText = findViewById(R.id.share_name_tv);
        stateIcon = findViewById(R.id.share_state_img);
        progressBar = findViewById(R.id.share_pb);
        helpText = findViewById(R.id.help_tv);
        cancelText = findViewById(R.id.share_cancel_tv);
        delayText = findViewById(R.id.share_delay_tv);
        countText = findViewById(R.id.share_count_tv);
        delayGroup = findViewById(R.id.share_delay_group);
        countGroup = findViewById(R.id.share_count_group);
        // 添加分享菜单
        wxShareText = findViewById(R.id.wx_share_tv);
        qqShareText = findViewById(R.id.qq_share_tv);
        douyinShareText = findViewById(R.id.douyin_share_tv);
        mmShareText = findViewById(R.id.mm_share_tv);
        // 为名称控件赋值
        nameText.setText(shareName);
        // 默认延迟为User的配置
        delaySeconds = PlayerSettings.getDelayTime();

        // Registered here and removed in dismissAndDispose and dismiss, so closing with back or a
        // touch outside unregisters this dialog too.
        AudioPlayerManager.getInstance().addListener(this);

        // 为延迟次数赋值
        if (delaySeconds == 0) {
            // Same label rule as DelayCheckedListener: 0 seconds shows the normal text, otherwise
            // the seconds are formatted in.
            delayText.setText(BaseApp.getAppContext().getString(R.string.share_record_normal));
        } else {
            delayText.setText(BaseApp.getAppContext().getString(R.string.share_record_delay, delaySeconds));
        }
        // 为播放次数赋值
        countText.setText(BaseApp.getAppContext().getString(R.string.share_record_count, countValue));

        // 设置播放按钮监听
        playLayout.setOnClickListener(new PlayButtonListener(this));

        wxShareText.setOnClickListener(new WechatShareListener(this, context));
        qqShareText.setOnClickListener(new QqShareListener(this, context));
        douyinShareText.setOnClickListener(new DouyinShareListener(this));
        mmShareText.setOnClickListener(new MmShareListener(this));

        // 设置延迟次数监听
        delayGroup.setOnCheckedChangeListener(new DelayCheckedListener(this));

        // 设置播放次数监听
        countGroup.setOnCheckedChangeListener(new CountCheckedListener(this));

        // Reverse lookup of the saved delay: the first id whose value equals delaySeconds, e.g. 3
        // finds delay_3; if nothing matches, checkedId stays 0.
        int checkedId = 0;
        // The values are distinct, so HashMap iteration order does not change which id is found.
        for (Integer id : delayIdToValue.keySet()) {
            if (delayIdToValue.get(id) == delaySeconds) {
                checkedId = id;
                break;
            }
        }
        // The listeners are already registered, so if this changes the group's selection
        // DelayCheckedListener fires, rewriting the label and saving the same delay again; the
        // null check skips checking when no view is found.
        RadioButton button = findViewById(checkedId);
        if (button != null) {
            button.setChecked(true);
        }

        helpText.setOnClickListener(new ExplainClickListener(this));
        cancelText.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * The spinner takes the icon's place; INVISIBLE keeps the icon's space in the layout.
     */
    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        stateIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * GONE takes the spinner out of the layout while the state icon shows again.
     */
    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        stateIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Copies countValue and mediaKey into the Constants fields, requests audio focus for fromType
     * and then closes the dialog; it does not call the player itself.
     */
    final void applySettingsAndPlay() {
        // 使配置生效
        Constants.sRepeatCount = countValue;
        Constants.sCurrentKey = mediaKey;
        // 请求焦点
        AudioFocusRequestManager.getInstance().requestFocus(fromType);
        dismissAndDispose();
    }

    /**
     * The callback is removed here because super.dismissAndDispose calls Dialog.dismiss directly,
     * which skips the dismiss override below.
     */
    @Override
    public void dismissAndDispose() {
        AudioPlayerManager.getInstance().removeListener(this);
        super.dismissAndDispose();
    }

    /**
     * Only the callback is removed on this path; the subscriptions held by SlidePopupDialog are
     * disposed only through dismissAndDispose.
     */
    @Override
    public void dismiss() {
        // Back and touches outside close the dialog through cancel, which ends here.
        AudioPlayerManager.getInstance().removeListener(this);
        super.dismiss();
    }

    /**
     * Preparing shows the spinner until a later resume, pause, completion, error or progress
     * callback hides it.
     */
    @Override
    public void onPreparing(String key) {
        if (isCurrentMedia(key)) {
            showLoading();
        }
    }

    @Override
    public void onPrepared(String key) {

    }

    /**
     * Resume shows the pause icon, while pause, completion and error show the play icon.
     */
    @Override
    public void onResume(String key) {
        if (isCurrentMedia(key)) {
            hideLoading();
            stateIcon.setImageResource(R.drawable.ic_pause);
        }
    }

    @Override
    public void onPause(String key) {
        if (isCurrentMedia(key)) {
            hideLoading();
            stateIcon.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Resets the bar and replays while repeatCount is above 1, counting down: with a count of 3
     * the clip restarts when the count is 3 and 2 and stops at 1, three plays in all.
     */
    @Override
    public void onCompleted(String key) {
        if (isCurrentMedia(key)) {
            hideLoading();
            stateIcon.setImageResource(R.drawable.ic_play);
            progressBar.setProgress(0);
            // 多次重复播放
            if (repeatCount > 1) {
                AudioPlayerManager.getInstance().startPlayback();
                repeatCount--;
            }
        }
    }

    @Override
    public void onError(String key) {
        if (isCurrentMedia(key)) {
            hideLoading();
            stateIcon.setImageResource(R.drawable.ic_play);
        }
    }

    /**
     * Values are cast to int; within 400 of the end the progress snaps to the full duration, e.g.
     * 2700 of 3000 becomes 3000, and the bar only moves forward until onCompleted resets it to 0.
     */
    @Override
    public void onProgress(String key, long progress, long duration) {
        if (isCurrentMedia(key)) {
            hideLoading();
            // The pause icon is set only while the player reports playing, so a progress tick
            // after a pause leaves the play icon in place.
            if (AudioPlayerManager.getInstance().isPlaying()) {
                stateIcon.setImageResource(R.drawable.ic_pause);
            }
            int newProgress = (int) progress;
            int newMax = (int) duration;
            if (newMax - newProgress <= 400) newProgress = newMax;
            if (progressBar.getProgress() < newProgress) {
                progressBar.setProgress(newProgress);
            }
            if (progressBar.getMax() != newMax) {
                progressBar.setMax(newMax);
            }
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and a null against a non-null key as different.
     */
    private boolean isCurrentMedia(String key) {
        return TextUtils.equals(key, mediaKey);
    }
}
