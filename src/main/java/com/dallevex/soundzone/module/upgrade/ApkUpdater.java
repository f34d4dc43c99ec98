/*
 * Installs an APK already downloaded by the system DownloadManager or enqueues a new download,
 * remembering the download id in SharedPrefs. downloadOrInstall reads that id, asks DownloadHelper
 * for its status and decides what to do. startDownload enqueues the file and overwrites the stored
 * id, which ApkInstallReceiver later matches before calling installApk. The helpers resolve a Uri
 * to a path and compare the archive version with the installed app.
 */
package com.dallevex.soundzone.module.upgrade;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.dallevex.keke.common.prefs.SharedPrefs;
import com.dallevex.keke.common.utils.toast.ToastHelper;
import com.dallevex.soundzone.R;

import java.io.File;

public class ApkUpdater {

    public static final String TAG = ApkUpdater.class.getSimpleName();

    /**
     * Shared with ApkInstallReceiver. It holds the id of the latest enqueued download, or -1 when
     * none was stored.
     */
    static final String DOWNLOAD_ID_KEY = "downloadId";

    /**
     * No stored id or a failed download starts a new download. A successful download that is newer
     * than the installed app is installed. A successful download that is not newer, or has no Uri,
     * is removed and downloaded again. Other statuses only log, and any exception shows the
     * upgrade_fail toast.
     */
    public static void downloadOrInstall(Context context, String downloadUrl, String title) {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(context);
        long downloadId = sharedPrefs.getLong(DOWNLOAD_ID_KEY, -1);
        try {
            if (downloadId != -1) {
                DownloadHelper downloadHelper = DownloadHelper.getInstance(context);
                int downloadStatus = downloadHelper.getDownloadStatus(downloadId);
                if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                    Uri uri = downloadHelper.getDownloadedUri(downloadId);
                    if (uri != null) {
                        PackageInfo packageInfo = getApkPackageInfo(context, uri.getPath());
                        if (isNewerVersion(packageInfo, context)) {
                            installApk(context, uri);
                            return;
                        } else {
                            DownloadManager downloadManager = downloadHelper.getDownloadManager();
                            downloadManager.remove(downloadId);
                        }
                    }
                    startDownload(context, downloadUrl, title);
                } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                    startDownload(context, downloadUrl, title);
                } else {
                    Log.d(TAG, "apk is already downloading");
                }
            } else {
                startDownload(context, downloadUrl, title);
            }
        } catch (Exception e) {
            ToastHelper.showResource(R.string.upgrade_fail);
        }
    }

    /**
     * Overwrites the stored id, so ApkInstallReceiver matches only the latest download.
     */
    private static void startDownload(Context context, String downloadUrl, String title) {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(context);
        String tips = context.getString(R.string.startdownload_tips);
        long downloadId = DownloadHelper.getInstance(context).enqueueDownload(downloadUrl, title, tips);
        sharedPrefs.putLong(DOWNLOAD_ID_KEY, downloadId);
        Log.d(TAG, "apk start download " + downloadId + " ;uri: " + downloadUrl);
    }

    /**
     * On API 24 and above, the passed uri is only logged. The fixed file in the app-specific
     * Downloads directory is shared through the FileProvider with read access granted. Below that,
     * the uri is resolved to a path and wrapped as a file Uri.
     */
    public static void installApk(Context context, Uri uri) {
        try {
            Uri apkUri = null;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0及以上通过FileProvider授权
                Log.d(TAG, "sdk >=24 startInstall" + "  uri: " + uri
                        + " ;path: " + getRealFilePath(context, uri));
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), DownloadHelper.APK_FILE_NAME);
                apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                File file = new File(getRealFilePath(context, uri));
                apkUri = Uri.fromFile(file);
            }

            Log.d(TAG, "apk startInstall" + "  uri: " + apkUri);

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Needed because callers such as ApkInstallReceiver pass a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the path for a file or scheme-less uri and the DATA column for a content uri. It
     * returns null for a null uri, any other scheme, a missing row or column, or a failed query.
     */
    private static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try {
                Cursor cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA},
                        null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            } catch (Exception t) {
                Log.e(TAG, "getRealFilePathFromUri " + scheme);
            }
        }
        return data;
    }

    /**
     * Null when the archive at the path cannot be parsed as a package.
     */
    private static PackageInfo getApkPackageInfo(Context context, String archiveFilePath) {
        PackageManager pm = context.getPackageManager();
        return pm.getPackageArchiveInfo(archiveFilePath,
                PackageManager.GET_ACTIVITIES);
    }

    /**
     * True only for the same package name and a strictly higher versionCode. For example, archive
     * 12 over installed 11 is newer, while 11 over 11 is not. A null info or a lookup failure
     * gives false.
     */
    private static boolean isNewerVersion(PackageInfo packageInfo, Context context) {
        if (packageInfo != null) {
            String currentPName = context.getPackageName();
            String targetPName = packageInfo.packageName;
            if (targetPName.equals(currentPName)) {
                try {
                    PackageInfo currentPackageInfo = context.getPackageManager().getPackageInfo(currentPName, 0);
                    if (packageInfo.versionCode > currentPackageInfo.versionCode) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
