/*
 * Downloads audio with FileDownloader into a fixed directory, naming each file after its URL's
 * hash code, and reports the outcome to one replaceable DownloadCallback. Only the latest request
 * made through download is tracked, so the shared listener drops completions or errors from older
 * tasks. isDownloaded and getFilePath use the same naming, which lets the player find earlier
 * downloads without any index.
 */
package com.dallevex.keke.mediaplayer.download;

import android.text.TextUtils;

import com.dallevex.keke.common.app.base.BaseApp;
import com.dallevex.keke.common.log.Logger;
import com.dallevex.keke.common.utils.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.Locale;

public class AudioDownloadManager {
    private static String TAG = "AudioDownloadManager";
    private static AudioDownloadManager instance;
    private DownloadCallback callback;
    private AudioDownloadListener downloadListener;
    private String requestedUrl;

    /**
     * The first call creates the download directory and sets up FileDownloader with
     * BaseApp.application.
     */
    public static synchronized AudioDownloadManager getInstance() {
        if (instance == null) {
            instance = new AudioDownloadManager();
        }
        return instance;
    }

    private AudioDownloadManager() {
        init();
    }

    private void init() {
        FileUtils.createDirectory(DownloadDirectory.getDirectory());
        initDownloader();
    }

    private void initDownloader() {
        FileDownloader.setup(BaseApp.application);
        // Sets the interval, in milliseconds, at which FileDownloader posts callbacks to the UI
        // thread.
        FileDownloader.setGlobalPost2UIInterval(200);
        if (downloadListener == null) {
            downloadListener = new AudioDownloadListener();
        }
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    public void download(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Remembered so the listener can ignore events from earlier downloads that are still
            // running.
            requestedUrl = url;
            BaseDownloadTask task = FileDownloader.getImpl().create(url);
            // A file already at the path is fetched again, and up to 5 automatic retries are
            // allowed.
            task.setForceReDownload(true);
            task.setPath(getFilePath(url));
            task.setAutoRetryTimes(5);
            task.setListener(downloadListener);
            task.start();
        }
    }


    /**
     * Example: a URL whose hashCode is 12345 maps to <directory>/12345; a negative hash keeps its
     * minus sign, and URLs with equal hash codes share one path.
     */
    public String getFilePath(String url) {
        String downloadDirectory = DownloadDirectory.getDirectory();
        String urlHash = String.valueOf(url.hashCode());
        return String.format(Locale.CHINESE, "%s/%s", downloadDirectory, urlHash);
    }

    private void notifyCompleted(String destPath) {
        if (callback != null) {
            callback.onCompleted(destPath);
        }
    }

    private void notifyError() {
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * True whenever any file exists at the hashed path; the file's completeness is not checked
     * here.
     */
    public boolean isDownloaded(String url) {
        String filePath = getFilePath(url);
        return FileUtils.exists(filePath);
    }

    /**
     * Static and shared by every task; it reaches the manager through getInstance to read
     * requestedUrl and forward results.
     */
    private static class AudioDownloadListener extends FileDownloadListener {

        /**
         * Only completed and error are acted on; the other events are ignored.
         */
        @Override
        protected void warn(BaseDownloadTask task) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Logger.info(TAG, "DownloadListener completed(%s)", task.getPath());
            // task.getPath() is forwarded as the destination path to the current callback, and only
            // for the latest download request, which that callback belongs to.
            if (TextUtils.equals(task.getUrl(), AudioDownloadManager.getInstance().requestedUrl)) {
                AudioDownloadManager.getInstance().notifyCompleted(task.getPath());
            }
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // A failure of the latest download request is reported without the exception or the
            // task URL.
            if (TextUtils.equals(task.getUrl(), AudioDownloadManager.getInstance().requestedUrl)) {
                AudioDownloadManager.getInstance().notifyError();
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }
    }
}
