/*
 * getInstance finds or adds a single headless fragment per activity under a fixed tag. request
 * returns true at once when no permission is missing. Otherwise it creates a subject, asks the
 * system, and completes the subject with one combined result when onRequestPermissionsResult
 * arrives.
 */
package com.jalnefen.yaofanli.utils;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.jalnefen.yaofanli.managers.PermissonManager;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 申请权限，结果为是否全部授予。借助一个无界面的Fragment接收申请结果
 */
public class RxPermissionsUtils extends Fragment {
    private static final String TAG = "RxPermissionsUtils";
    private PublishSubject<Boolean> mSubject;

    public static RxPermissionsUtils getInstance(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsUtils fragment = (RxPermissionsUtils) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsUtils();
            // commitNow attaches the fragment synchronously, so request can call
            // requestPermissions right after getInstance returns.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        if (!new PermissonManager(getActivity()).lacksPermissions(permissions)) {
            return Observable.just(true);
        }
        // A new subject is made for each request, and a second request made before the first
        // answer replaces the earlier subject.
        mSubject = PublishSubject.create();
        requestPermissions(permissions, 1);
        return mSubject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array yields false; otherwise every entry must be granted, so granted
        // plus denied gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        mSubject.onNext(granted);
        // Completing after the single value lets subscribers finish.
        mSubject.onCompleted();
    }
}
