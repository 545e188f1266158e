/*
 * Downloads an installer from the url extra to yaofanli.apk in the app's external files folder,
 * then opens the system installer on it. IntentService runs onHandleIntent on a worker thread, one
 * intent at a time, so the blocking copy stays off the UI thread and each run overwrites the same
 * file.
 */
package com.jalnefen.yaofanli.http.download;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.jalnefen.yaofanli.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包（extra url），完成后打开安装
 */
public class DownLoadService extends IntentService {

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File apk = new File(getExternalFilesDir(null), "yaofanli.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("url")).openConnection();
            // try-with-resources closes both streams, and finally disconnects even when the copy
            // throws.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // A missing or malformed url, a network error or a write failure all end here, and no
            // installer is started.
            LogUtils.e("download failed: " + e);
            return;
        }
        // getUriForFile throws unless a FileProvider with this authority covers the file's folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
