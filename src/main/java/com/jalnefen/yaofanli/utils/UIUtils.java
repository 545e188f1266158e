/*
 * Gives the application instance as a global context and a main-thread handler for delayed work.
 */
package com.jalnefen.yaofanli.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalnefen.yaofanli.MyApplication;

public class UIUtils {
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    /**
     * 在主线程延时执行
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
