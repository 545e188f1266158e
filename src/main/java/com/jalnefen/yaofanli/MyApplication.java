/*
 * Keeps the Application object in a static field from onCreate on, so getInstance returns null
 * before that runs.
 */
package com.jalnefen.yaofanli;

import android.app.Application;

public class MyApplication extends Application {
    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
