package com.dallevex.soundzone.ui.widget;

import android.app.Activity;

import com.dallevex.keke.common.utils.task.TaskListener;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.module.detail.SoundInfo;

/**
 * Share-to-unlock: a ShareDialog naming the locked sound. The listener's onResult means the share
 * went out, and the caller unlocks the album. One dialog at a time.
 */
public class DialogController {
    private final Activity activity;
    private final String title;
    private final String content;
    private final String shareUrl;
    private final TaskListener listener;
    private String coverUrl;
    private long albumId;
    private SoundInfo voice;
    private ShareDialog dialog;

    public DialogController(Activity activity, String title, String content, String shareUrl, String coverUrl, TaskListener listener) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
        this.coverUrl = coverUrl;
        this.listener = listener;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * The locked album and the sound the user picked in it.
     */
    public void setUnlockInfo(long albumId, SoundInfo voice) {
        this.albumId = albumId;
        this.voice = voice;
    }

    public void showDialog() {
        if (dialog != null || activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ShareDialog(activity, title, content, shareUrl, coverUrl, listener);
        dialog.setTaskKey(String.valueOf(albumId));
        dialog.setHint(activity.getString(R.string.share_unlock_hint, voice == null ? "" : voice.getTitle()));
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.show();
    }

    void onDismissed() {
        dialog = null;
    }
}
