/*
 * Returns the path of the app's folder under the public Pictures directory and creates the folder
 * if it is missing.
 */
package com.jalnefen.yaofanli.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /**
     * 相册中本应用的图片目录
     */
    public static String getImgDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yaofanli");
        // The path is returned whether or not mkdirs created the folder.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
