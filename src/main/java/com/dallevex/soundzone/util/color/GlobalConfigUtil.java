/*
 * Keeps the app's global config. requestConfig fetches it, GlobalConfigInitCallback stores it as
 * JSON in SharedPrefs, and loadConfig turns that JSON back into an object held in the static
 * cachedConfig. getConfig returns the cached object and loads only when none is held yet. The
 * random share helpers call loadConfig directly, so they reread preferences and refresh the cache
 * on every call. Before any config has been stored, a default config with one share entry built
 * from DEFAULT_TITLE and DEFAULT_TEXT is used.
 */
package com.dallevex.soundzone.util.color;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.soundzone.bean.GlobalConfig;
import com.dallevex.soundzone.bean.ShareBean;
import com.dallevex.soundzone.bean.UpgradeInfo;
import com.dallevex.soundzone.bean.event.HomeEvent;
import com.dallevex.soundzone.net.SoundRepository;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GlobalConfigUtil {
    /**
     * This field is not updated when a new config is stored, so getConfig sees new server data
     * only after loadConfig has run again.
     */
    static GlobalConfig cachedConfig;
    public static final String CONFIG_KEY = "gloab_key";
    public static final String DEFAULT_TITLE = "超有趣又撩人的语音表情包";
    public static final String DEFAULT_TEXT = "海量恶搞变声、美丽小姐姐、网红主播、吃鸡专用语音包，可以尽情地调戏撩人，快来玩吧";
    private static final String TAG = "GlobalConfigInitUtil";

    public static void requestConfig() {
        SoundRepository.getGlobalConfig().subscribe(new GlobalConfigInitCallback());
    }

    static void showUpgradeIfNeeded(GlobalConfig config) {
        if (config != null) {
            UpgradeInfo upgradeInfo = config.getUpgrade();
            if (upgradeInfo != null && !TextUtils.isEmpty(upgradeInfo.getDownloadUrl())) {
                // The event is posted sticky, so a subscriber that registers after the config
                // arrives still receives it. It is posted only when a download URL is present.
                EventBus.getDefault().postSticky(new HomeEvent.ShowUpgradeDialog(upgradeInfo));
            }
        }
    }

    public static GlobalConfig getConfig() {
        if (cachedConfig == null) {
            cachedConfig = loadConfig();
        }
        return cachedConfig;
    }

    public static GlobalConfig loadConfig() {
        GlobalConfig config = new GlobalConfig();
        String gConfigJson = SharedPrefs.getInstance(BaseApp.application).getString(CONFIG_KEY, "");
        if (TextUtils.isEmpty(gConfigJson)) {
            config = new GlobalConfig();
            List<ShareBean> initShare = new ArrayList<>();
            ShareBean bean = new ShareBean()
                    .setTitle(DEFAULT_TITLE)
                    .setText(DEFAULT_TEXT);
            initShare.add(bean);
            config.setShareDoc(initShare);
        } else {
            config = JsonUtils.fromJson(gConfigJson, GlobalConfig.class);
        }
        cachedConfig = config;

        return config;
    }

    public static String getRandomShareText() {
        GlobalConfig config = loadConfig();
        List<ShareBean> shareDoc = config.getShareDoc();
        String result;
        if (shareDoc == null) {
            result = DEFAULT_TEXT;
        } else {
            int size = shareDoc.size();
            if (size <= 0) {
                result = DEFAULT_TEXT;
            } else {
                // Each entry is equally likely.
                int i = new Random().nextInt(size);
                result = shareDoc.get(i).getText();
            }
        }
        return result;
    }

    public static String getRandomShareTitle() {
        GlobalConfig config = loadConfig();
        List<ShareBean> shareDoc = config.getShareDoc();
        String result;
        if (shareDoc == null) {
            result = DEFAULT_TITLE;
        } else {
            int size = shareDoc.size();
            if (size <= 0) {
                result = DEFAULT_TITLE;
            } else {
                // Title and text are drawn with separate random indexes, so when several entries
                // exist the title and text can come from different entries.
                int i = new Random().nextInt(size);
                result = shareDoc.get(i).getTitle();
            }
        }
        return result;
    }
}
