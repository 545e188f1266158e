/*
 * Downloads a URL to a file path on a new background thread, streaming in 8 KB chunks. Every event
 * is posted to the main looper through report, which maps a code to one listener callback: connect
 * with the content length, progress as a percentage, completion with the path, or failure with the
 * exception. The listener is read when each posted event runs, so one set after download starts
 * still receives later events.
 */
package com.jalnefen.yaofanli.zp.Util;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在子线程下载文件，进度和结果交给 OnDownloadListener
 */
public class DownloadUtils {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDownloadListener mListener;

    public void setOnDownloadListener(OnDownloadListener listener) {
        mListener = listener;
    }

    public void download(final String url, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // getContentLength gives -1 when the server sends no length, and that value is
                    // still passed to onDownloadConnect.
                    final int total = connection.getContentLength();
                    report(0, total, null);
                    // Try-with-resources closes both streams before the finally block disconnects.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                        byte[] buffer = new byte[8192];
                        int len, done = 0;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // Progress is reported only when the length is known, as an integer
                            // percent: 8192 of 20000 bytes gives 40.
                            if (total > 0) report(1, done * 100 / total, null);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // Completion is posted only after the streams are closed, so the file is fully
                    // written when the listener sees the path.
                    report(2, 0, path);
                } catch (Exception e) {
                    // Any exception, from connecting, reading or writing, ends in onDownloadError
                    // after whatever progress was already posted.
                    report(3, 0, e);
                }
            }
        }).start();
    }

    /**
     * what：0 连接，1 进度，2 完成，3 失败
     */
    private void report(final int what, final int value, final Object result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery, so events that arrive with no listener
                // set are dropped.
                if (mListener == null) return;
                switch (what) {
                    case 0:
                        mListener.onDownloadConnect(value);
                        break;
                    case 1:
                        mListener.onDownloadUpdate(value);
                        break;
                    case 2:
                        mListener.onDownloadComplete(result);
                        break;
                    // Code 3 and any other code reach onDownloadError, so result must then be an
                    // Exception.
                    default:
                        mListener.onDownloadError((Exception) result);
                        break;
                }
            }
        });
    }
}
