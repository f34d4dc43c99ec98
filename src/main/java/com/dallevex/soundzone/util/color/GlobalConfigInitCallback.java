/*
 * Handles the result of the global config request started by GlobalConfigUtil.requestConfig. On
 * success it posts an upgrade event when one applies and stores the config as JSON under
 * CONFIG_KEY, where loadConfig later reads it. Failures are only logged and leave the stored
 * config unchanged.
 */
package com.dallevex.soundzone.util.color;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.app.base.BaseException;
import com.dallevex.keke.common.app.base.BaseObserver;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.keke.common.utils.JsonUtils;
import com.dallevex.soundzone.bean.GlobalConfig;

final class GlobalConfigInitCallback extends BaseObserver<GlobalConfig> {
    @Override
    protected void onBusinessError(BaseException e) {
        Logger.log("GlobalConfigInitUtil", e.getMessage());
    }

    @Override
    protected void onBusinessSuccess(GlobalConfig data) {
        String json = JsonUtils.toJson(data);
        GlobalConfigUtil.showUpgradeIfNeeded(data);
        SharedPrefs.getInstance(BaseApp.application).putString(GlobalConfigUtil.CONFIG_KEY, json);
        Logger.log("GlobalConfigInitUtil", json);
    }
}
