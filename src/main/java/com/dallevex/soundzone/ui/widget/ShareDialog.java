package com.dallevex.soundzone.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.common.ui.glide.GlideHelper;
import com.dallevex.keke.common.utils.task.Task;
import com.dallevex.keke.common.utils.task.TaskListener;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.ui.widget.dialog.SlidePopupDialog;

/**
 * Shares a link with its title and text to WeChat or QQ through the system send intent. The
 * listener hears onStart, then onResult once the target app was opened, or onError when it is not
 * installed.
 */
public class ShareDialog extends SlidePopupDialog implements View.OnClickListener {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final Activity activity;
    private final String title;
    private final String text;
    private final String shareUrl;
    private final TaskListener listener;
    private final TextView hintText;
    private String taskKey;

    public ShareDialog(Activity activity, String title, String text, String shareUrl, String coverUrl, TaskListener listener) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.shareUrl = shareUrl;
        this.listener = listener;
        this.taskKey = shareUrl;
        setContentView(R.layout.dialog_share);
        hintText = findViewById(R.id.share_hint_tv);
        hintText.setText(title);
        GlideHelper.with(findViewById(R.id.share_cover_img)).loadCircle(coverUrl, R.drawable.ico_home_def_user);
        findViewById(R.id.share_wx_tv).setOnClickListener(this);
        findViewById(R.id.share_qq_tv).setOnClickListener(this);
        findViewById(R.id.share_cancel_tv).setOnClickListener(this);
    }

    void setHint(String hint) {
        hintText.setText(hint);
    }

    /**
     * The key the listener finds in the reported Task; the share URL unless set.
     */
    void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.share_wx_tv) {
            share(WECHAT_PACKAGE, R.string.share_wx);
        } else if (v.getId() == R.id.share_qq_tv) {
            share(QQ_PACKAGE, R.string.share_qq);
        }
    }

    private void share(String packageName, int appNameRes) {
        Task task = new Task.Builder().setKey(taskKey).setTitle(title).setSource(packageName)
                .setListener(listener).build();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + shareUrl);
        listener.onStart(task, Task.STATUS_STARTED);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastHelper.showMessage(activity.getString(R.string.share_app_missing, activity.getString(appNameRes)));
            listener.onError(task, Task.STATUS_ERROR);
            return;
        }
        activity.startActivity(intent);
        listener.onResult(task, Task.STATUS_RESULT);
    }
}
