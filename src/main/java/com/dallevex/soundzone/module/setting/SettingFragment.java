/*
 * Settings screen with a play-mode switch, a clear-cache entry and an about entry, plus a
 * test-mode box and a debug link in snapshot or debuggable builds. Each item delegates to a small
 * listener class that holds this fragment and uses its package-private fields and methods. Cache
 * work runs off the UI thread: onResume measures the size in CacheSizeTask, and clearing runs in
 * ClearCacheTask; both post their UI updates back through the activity. The play-mode switch is
 * synced from the recorder when the fragment becomes visible and from PlayModeEvent messages
 * received between onActivityCreated and onDestroy.
 */
package com.dallevex.soundzone.module.setting;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallevex.keke.common.app.base.BaseValue;
import com.dallevex.keke.common.app.base.BasePresenter;
import com.dallevex.keke.common.ui.widget.CommonItemView;
import com.dallevex.keke.common.utils.FileUtils;
import com.dallevex.keke.common.utils.ThreadUtils;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.base.ToolbarFragment;
import com.dallevex.soundzone.bean.event.PlayModeEvent;
import com.dallevex.soundzone.module.floatwindow.record.AudioRecordManager;
import com.dallevex.soundzone.ui.widget.dialog.ConfirmDialogFactory;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends ToolbarFragment implements SettingView
{
    /**
     * Package-private so that PlayModeSwitchListener and the cache tasks can read them directly.
     */
    CommonItemView playModeItem;
    CommonItemView clearCacheItem;
    private CommonItemView aboutItem;

    public SettingFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return this.createSettingPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Pairs with unregisterEventBus in onDestroy; playModeChange receives events only between
        // these two calls.
        this.registerEventBus();
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        this.playModeItem = this.findView(R.id.commItemViewPlayMode);
        this.clearCacheItem = this.findView(R.id.setting_clear);
        this.aboutItem = this.findView(R.id.setting_about);
        this.playModeItem.setOnClickListener(new PlayModeClickListener(this));
        this.playModeItem.setSwitchListener(new PlayModeSwitchListener(this));
    }

    @Override
    protected void initListeners() {
        this.clearCacheItem.setOnClickListener(new ClearCacheClickListener(this));
        this.aboutItem.setOnClickListener(new AboutClickListener(this));
        this.setupDebugOptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the size shown is refreshed each time the user returns to this
        // screen; the directory walk happens on a background thread.
        ThreadUtils.runInBackground(new CacheSizeTask(this));
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.setting);
    }

    protected SettingPresenter createSettingPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * Called on a background thread by CacheSizeTask. It adds the size of the directory named
     * cache beside the internal cache dir (found through that dir's parent) and, on Froyo and
     * later, the size of the external cache dir. Example: 3 MB internal plus 1 MB external gives 4
     * MB.
     */
    final long getCacheSize() {
        File cacheDir = this._mActivity.getCacheDir();
        long cacheSize = FileUtils.getDirSize(new File(cacheDir.getParentFile(), "cache"));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File externalCacheDir = this._mActivity.getExternalCacheDir();
            cacheSize += FileUtils.getDirSize(externalCacheDir);
        }

        return cacheSize;
    }

    public void showClearCacheDialog() {
        ConfirmDialogFactory.createConfirmDialog(this._mActivity).
                setText(this.getString(R.string.clear_cache)).
                configText(new ClearDialogStyle(this)).
                setNegative(this.getString(R.string.cancel), null).
                setPositive(this.getString(R.string.clear), new ClearCacheConfirmListener(this)).
                configPositive(ConfirmDialogFactory.cancelButtonStyle).
                configNegative(ConfirmDialogFactory.sureButtonStyle).
                show();
    }

    /**
     * Called on a background thread by ClearCacheTask. It removes the cache subdirectory of the
     * app's data directory, then the WebView database files together with their -shm and -wal
     * companions, and finally the external cache.
     */
    final void clearCache() {
        File cacheDir = this._mActivity.getCacheDir();
        // The parent of the cache dir is the app data directory; deleteCacheDir removes only its
        // child named cache.
        if(cacheDir != null && cacheDir.exists()) {
            File parentDir = new File(cacheDir.getParent());
            if(parentDir.exists()) {
                this.deleteCacheDir(parentDir);
            }
        }

        this._mActivity.deleteDatabase("webview.db");
        this._mActivity.deleteDatabase("webview.db-shm");
        this._mActivity.deleteDatabase("webview.db-wal");
        this._mActivity.deleteDatabase("webviewCache.db");
        this._mActivity.deleteDatabase("webviewCache.db-shm");
        this._mActivity.deleteDatabase("webviewCache.db-wal");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            File externalCacheDir = this._mActivity.getExternalCacheDir();
            if(externalCacheDir != null) {
                // Move the external cache aside under a timestamped name, then delete it
                File externalDir = new File(externalCacheDir.getAbsolutePath() + System.currentTimeMillis());
                externalCacheDir.renameTo(externalDir);
                FileUtils.deleteDir(externalDir);
            }
        }
    }

    /**
     * Looks only at direct children and matches the exact name cache; every other entry in the
     * directory is left in place.
     */
    private void deleteCacheDir(File dir) {
        for(String name : dir.list()) {
            if(name.equals("cache")) {
                FileUtils.deleteDir(new File(dir, name));
            }
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Reads the recorder's actual state so the switch reflects recording that was started or
        // stopped while this screen was hidden.
        boolean isOpen = AudioRecordManager.getInstance().isRecording();
        this.playModeItem.getSwitchButton().setChecked(isOpen);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void playModeChange(PlayModeEvent event) {

        // A null current status means the event carries only the requested state, so that state is
        // shown; otherwise the reported current state is shown.
        if(event.getCurOpenStatus() == null) {
            this.playModeItem.getSwitchButton().setChecked(event.isToOpen());
        }
        else {

            this.playModeItem.getSwitchButton().setChecked(event.getCurOpenStatus());
        }
    }

    private void setupDebugOptions() {
        // Shown when either the snapshot flag or the debuggable flag is set; the box starts
        // checked only when the build is debuggable.
        if(BaseValue.snapshot || BaseValue.isDebuggable()) {
            CheckBox testModeBox = this.findView(R.id.test_mode);
            testModeBox.setVisibility(View.VISIBLE);
            testModeBox.setChecked(BaseValue.isDebuggable());
            testModeBox.setOnCheckedChangeListener(new TestModeCheckListener(this));
            TextView debugView = this.findView(R.id.txtDebug);
            debugView.setVisibility(View.VISIBLE);
            debugView.setOnClickListener(new DebugClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterEventBus();
    }
}
