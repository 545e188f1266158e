/*
 * Base for screens that need a loading dialog, a storage-permission check and closing on request.
 * Each instance registers on the default EventBus in onCreate and unregisters in onDestroy, so an
 * ActivityFinish event with finish true closes each BaseActivity still registered.
 */
package com.jalnefen.yaofanli.activities.base;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.jalnefen.yaofanli.intefaces.ActivityFinish;
import com.jalnefen.yaofanli.managers.PermissonManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面基类：加载框、存储权限，收到 ActivityFinish 时关闭
 */
public class BaseActivity extends AppCompatActivity {
    private static final String[] STORAGE_PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ProgressDialog mProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so this check guards against a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so it does not outlive its window.
        closeProgress();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    public void showProgress() {
        // Closing first keeps only one dialog tracked, so repeated calls replace the dialog
        // instead of losing the earlier one.
        closeProgress();
        mProgress = ProgressDialog.show(this, "", "加载中...");
    }

    public void closeProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    /**
     * 有存储权限时返回true，没有时申请权限并返回false
     */
    public boolean checkStoragePerms() {
        if (new PermissonManager(this).lacksPermissions(STORAGE_PERMS)) {
            // The user's answer comes back later through the permission-result callback with
            // request code 1, so callers get false on this pass even if permission is granted
            // afterwards.
            ActivityCompat.requestPermissions(this, STORAGE_PERMS, 1);
            return false;
        }
        return true;
    }

    /**
     * MAIN runs the handler on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinish event) {
        if (event.finish) {
            finish();
        }
    }
}
