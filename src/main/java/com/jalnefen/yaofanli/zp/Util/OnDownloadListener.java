/*
 * Callbacks that DownloadUtils delivers on the main thread: content length, percent, saved path,
 * or the failure.
 */
package com.jalnefen.yaofanli.zp.Util;

/**
 * 下载进度，在主线程回调
 */
public interface OnDownloadListener {
    void onDownloadConnect(int filesize);

    void onDownloadUpdate(int percent);

    void onDownloadComplete(Object result);

    void onDownloadError(Exception e);
}
