package com.dallevex.keke.common.utils;

import android.os.Environment;

import com.dallevex.keke.common.app.base.BaseApp;

import java.io.File;

/**
 * Where the app may keep its files.
 */
public class FileStorage {

    public enum Location {
        SDCard
    }

    private static final FileStorage INSTANCE = new FileStorage();

    public static FileStorage getInstance() {
        return INSTANCE;
    }

    public static boolean isAvailable(Location location) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's files directory on external storage, or the internal one when there is none.
     */
    public File getDirectory(Location location) {
        File dir = BaseApp.getAppContext().getExternalFilesDir(null);
        return dir != null ? dir : BaseApp.getAppContext().getFilesDir();
    }
}
