/*
 * Base presenter that holds its view between attachView and detachView and gives subclasses an
 * ApiService. addSubscrition runs a request on the IO scheduler, delivers results on the main
 * thread and registers the subscription with the static RxSubscriptions store. detachView clears
 * the view and then calls RxSubscriptions.unsubscribe, a static call that is not tied to this
 * presenter's own subscriptions.
 */
package com.jalnefen.yaofanli.base;

import android.os.Build;

import com.jalnefen.yaofanli.http.ApiClient;
import com.jalnefen.yaofanli.http.ApiService;
import com.jalnefen.yaofanli.http.RxSubscriptions;
import com.jalnefen.yaofanli.presenter.IPresenter;
import com.jalnefen.yaofanli.utils.Constants;
import com.jalnefen.yaofanli.utils.NetUtils;
import com.jalnefen.yaofanli.utils.SystemUtils;
import com.jalnefen.yaofanli.utils.ToastUtils;
import com.jalnefen.yaofanli.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：MVP的Presenter基类
 */
public class BasePresenter<V> implements IPresenter<V> {
    /**
     * Null before attachView and after detachView, so subclasses must check it before calling into
     * the view.
     */
    protected V mvpView;
    protected ApiService apiService;

    {
        apiService = ApiClient.getInstance().retrofit().create(ApiService.class);
    }

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        unSubscribe();
    }

    /**
     * RxJava取消注册，以避免内存泄露
     */
    private void unSubscribe() {
        RxSubscriptions.unsubscribe();
    }

    /**
     * Same as the fragment helper: when offline, a toast is shown and the subscriber never hears
     * back.
     */
    protected void addSubscrition(Observable observable, Subscriber subscriber) {
        if (!NetUtils.isConnected(UIUtils.getContext())) {
            ToastUtils.show(UIUtils.getContext(), "网络不可用或切换到摇返利app后再摇一摇");
        } else {
            RxSubscriptions.add(observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(subscriber));
        }
    }

    /**
     * 通过登录cookie向服务端查询账号
     */
    protected Observable<String> accountObservable(String cookies) {
        // The device string is "android" plus the system version, and the phone name joins
        // manufacturer and model with no separator, e.g. "ABC" and "X1" give "ABCX1". The request
        // is made only when the Observable is subscribed.
        return apiService.getAccount(cookies, "android" + SystemUtils.getSystemVersion(), Constants.MACHINE_CODE,
                SystemUtils.getAppVersionName(), Build.MANUFACTURER + Build.MODEL);
    }
}
