/*
 * Installs the update APK when a DownloadManager download completes. The finished download id must
 * equal the id ApkUpdater stored in SharedPrefs, so other completed downloads are ignored.
 */
package com.dallevex.soundzone.module.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dallevex.keke.common.prefs.SharedPrefs;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(context);
        long savedDownloadId = sharedPrefs.getLong(ApkUpdater.DOWNLOAD_ID_KEY, -1);
        if (downloadId == savedDownloadId) {
            installDownloadedApk(context, downloadId);
        }
    }

    /**
     * getUriForDownloadedFile gives null when the download did not succeed. That case is logged as
     * a failure and nothing is installed.
     */
    private static void installDownloadedApk(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri != null) {
            Log.d("DownloadManager", uri.toString());
            ApkUpdater.installApk(context, uri);
        } else {
            Log.e("DownloadManager", "下载失败");
        }
    }
}
