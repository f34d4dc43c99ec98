/*
 * Single wrapper around the system DownloadManager for the update APK. It enqueues the download to
 * a fixed file and looks up a download's status, local Uri or file Uri by id. Callers identify the
 * download by the id that enqueueDownload returns.
 */
package com.dallevex.soundzone.module.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

public class DownloadHelper {

    private DownloadManager downloadManager;
    private Context context;

    /**
     * File name in the app-specific external Downloads directory. installApk rebuilds the same
     * path on API 24 and above.
     */
    public static String APK_FILE_NAME = "sz_update.apk";

    private static DownloadHelper instance = null;

    private DownloadHelper(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context.getApplicationContext();
    }

    /**
     * Creates the instance lazily from the first caller's context, and later contexts are ignored.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper(context);
        }
        return instance;
    }

    /**
     * The download runs on Wi-Fi only and keeps its notification after completion. Returns the id
     * DownloadManager assigns.
     */
    public long enqueueDownload(String apkUri, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUri));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        //设置文件存放路径
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, APK_FILE_NAME);

        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");

        return downloadManager.enqueue(request);
    }

    /**
     * Null when the id has no row.
     */
    public String getLocalUri(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public Uri getDownloadedUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }


    /**
     * Returns a DownloadManager STATUS constant, or -1 when the id has no cursor or row.
     */
    public int getDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);

        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));

                }
            } finally {
                cursor.close();
            }
        }


        return -1;
    }


}
