/*
 * Queries the device and the package manager for the OS release, this app's version name, whether
 * a package is installed, and whether a process with a given name is foreground, background or
 * absent. The first three use the application context from UIUtils; the process check uses the
 * caller's context.
 */
package com.jalnefen.yaofanli.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class SystemUtils {
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersionName() {
        Context context = UIUtils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for an unknown version when the package lookup fails.
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            UIUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用进程的状态：1 在前台，2 在后台，3 没有运行
     */
    public static int getLinuxCoreInfo(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which falls through to "not running".
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The process name must equal the package name exactly, so a process like
                // "pkg:remote" is not matched; only IMPORTANCE_FOREGROUND gives 1, every other
                // importance gives 2.
                if (info.processName.equals(packageName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
                }
            }
        }
        return 3;
    }
}
