/*
 * Receives the local path of a finished download, or a bare failure signal.
 */
package com.dallevex.keke.mediaplayer.download;

/**
 * 文件下载完成或失败的回调
 */

public interface DownloadCallback {
    void onCompleted(String destPath);

    void onError();
}
