/*
 * Holds app-wide static settings that init fills from the Application: a log tag, a debug flag,
 * the manifest channel and a snapshot flag. init also passes these to Logger and LogWriter and
 * starts DebugFlagLoader on a separate thread. The directory helpers then build paths from the tag
 * and from LogWriter's root directory and subdirectory. init must run before the other methods,
 * since they read the stored application.
 */
package com.dallevex.keke.common.app.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.dallevex.keke.common.log.LogWriter;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.keke.common.utils.AppUtils;
import com.dallevex.keke.common.utils.FileStorage;
import com.dallevex.keke.common.utils.ManifestUtils;
import com.dallevex.keke.common.utils.StringUtils;

import java.io.File;

/**
 * App 基础参数
 */
public class BaseValue {

    public static Application application;
    public static String appTag;
    public static boolean snapshot;

    /**
     * Volatile because DebugFlagLoader writes it from its own thread while other threads read it.
     */
    static volatile boolean debuggable;

    private static String channel;

    static final String DEBUGGABLE_KEY = "sz_debuggable";

    static final int NO_VALUE = -1;

    /**
     * Order matters here. initTag must run before initLogConfig, which copies appTag into Logger
     * and the log subdirectory. initDebuggable must run before it too, because the verbose log
     * level is chosen from whatever flag is set at that moment. A saved flag that DebugFlagLoader
     * loads later does not change the log level.
     */
    public static void init(Application application) {
        BaseValue.application = application;
        initTag();
        initDebuggable(application);
        loadChannel(application);
        initLogConfig();
        checkSnapshot(application);
    }

    public static boolean isDebuggable() {
        if (application == null) Logger.debug("BaseValue not init yet!");
        return debuggable;
    }

    private static void checkSnapshot(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // A version name such as "x-SNAPSHOT" sets the flag to true. A missing package leaves
            // it false.
            snapshot = pi.versionName.contains("-SNAPSHOT");
        } catch (PackageManager.NameNotFoundException e) {
            snapshot = false;
        }
    }

    public static String getChannel() {
        return channel;
    }

    private static void initTag() {
        appTag = ManifestUtils.getMetaData(application, "TAG");
        if (StringUtils.isEmpty(appTag)) {
            // With no TAG metadata, the last segment of the package name becomes the tag, so
            // "a.b.player" gives "player".
            String[] parts = application.getPackageName().split("\\.");
            if (parts == null || parts.length < 1) return;
            appTag = parts[parts.length - 1];
        }
    }

    public static void setDebuggable(boolean debuggable) {
        // Stored as 1 or 0 so that DebugFlagLoader restores it on the next init, overriding the
        // build's debug mode.
        SharedPrefs.getInstance(application).putInt(DEBUGGABLE_KEY, debuggable ? 1 : 0);
        BaseValue.debuggable = debuggable;
    }

    private static void initLogConfig() {
        if (debuggable) Logger.level = Log.VERBOSE;
        Logger.tag = appTag;
        Logger.sdCardAvailable = FileStorage.isAvailable(FileStorage.Location.SDCard);
        LogWriter.rootDir = FileStorage.getInstance()
                .getDirectory(FileStorage.Location.SDCard)
                .getParentFile();
        // For example, the tag "player" gives the subdirectory "/player/logs".
        LogWriter.logSubDir = String.format("/%s/logs", appTag);
    }

    private static void initDebuggable(Context context) {
        debuggable = AppUtils.isDebugMode(context);
        new Thread(new DebugFlagLoader(context)).start();
    }

    private static void loadChannel(Context context) {
        channel = ManifestUtils.getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getAppDir() {
        // Builds the path "<log root>/<appTag>" and creates that directory if it does not exist
        // yet.
        String appDir = LogWriter.getRootDir() + File.separator + appTag;
        File f = new File(appDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return appDir;
    }

    public static String getImgDir() {
        return getAppDir() + "/img/";

    }

    public static String getExternalDir() {
        // Joins the external storage path with the log subdirectory and adds a trailing slash.
        return Environment.getExternalStorageDirectory().getPath() + LogWriter.logSubDir + "/";
    }
}
