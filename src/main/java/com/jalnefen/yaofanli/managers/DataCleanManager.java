/*
 * Measures and empties the app's internal and external cache folders. The size is summed
 * recursively over files and then scaled through B, KB, MB and GB.
 */
package com.jalnefen.yaofanli.managers;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存的大小和清理
 */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        double size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // For 1536 bytes, one division gives 1.5 and the result is 1.50KB; scaling stops at GB, so
        // 2048 GB prints as 2048.00GB, and an empty cache prints 0.00B.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            // For a directory, the sum of its children replaces its own length; a null or missing
            // file counts as 0.
            size = 0;
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录中的内容，目录本身保留
     */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                // Children are emptied before deletion because File.delete fails on a non-empty
                // directory.
                child.delete();
            }
        }
    }
}
