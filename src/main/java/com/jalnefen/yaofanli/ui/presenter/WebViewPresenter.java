/*
 * Presenter for the home page that runs the keyword, account, update and user-info requests
 * through apiService. getKeyWords stores the returned string under "keywords" in SpUtils.
 * getAccount looks up the account from cookies and calls getUpdate only for an 11-character
 * result; getUpdate sends system, app and device details and passes a non-empty reply to
 * updateApp. uploadUserInfo sends the same details and ignores the reply. Failures go to showTips
 * through the shared Callback.
 */
package com.jalnefen.yaofanli.ui.presenter;

import android.os.Build;

import com.jalnefen.yaofanli.base.BasePresenter;
import com.jalnefen.yaofanli.http.ApiCallBack;
import com.jalnefen.yaofanli.http.NormalSubscriber;
import com.jalnefen.yaofanli.ui.contract.WebViewContract;
import com.jalnefen.yaofanli.utils.Constants;
import com.jalnefen.yaofanli.utils.SpUtils;
import com.jalnefen.yaofanli.utils.StringUtils;
import com.jalnefen.yaofanli.utils.SystemUtils;

/**
 * 首页：关键词、账号、升级和用户信息
 */
public class WebViewPresenter extends BasePresenter<WebViewContract.View> {

    public WebViewPresenter(WebViewContract.View view) {
        attachView(view);
    }

    /**
     * 获取需要查询返利的关键词并保存
     */
    public void getKeyWords() {
        addSubscrition(apiService.getKeyWords(), new NormalSubscriber<>(new Callback() {
            @Override
            public void onSuccess(String s) {
                // Saved without a view check, so the keywords are stored even after the view
                // detaches.
                SpUtils.setString("keywords", s);
            }
        }));
    }

    /**
     * 已登录时检查升级
     */
    public void getAccount(String cookies) {
        addSubscrition(accountObservable(cookies), new NormalSubscriber<>(new Callback() {
            @Override
            public void onSuccess(String s) {
                // An empty account, or one of any other length, skips the update check without
                // telling the view.
                if (!StringUtils.isEmpty(s) && s.length() == 11) {
                    getUpdate(s);
                }
            }
        }));
    }

    private void getUpdate(String account) {
        // The OS field is "android" followed by the system version. The device field joins
        // manufacturer and model with no separator, so "M" and "X1" give "MX1".
        addSubscrition(apiService.getUpdate("android" + SystemUtils.getSystemVersion(), Constants.MACHINE_CODE,
                SystemUtils.getAppVersionName(), account, Build.MANUFACTURER + Build.MODEL),
                new NormalSubscriber<>(new Callback() {
                    @Override
                    public void onSuccess(String s) {
                        if (!StringUtils.isEmpty(s) && mvpView != null) {
                            mvpView.updateApp(s);
                        }
                    }
                }));
    }

    public void uploadUserInfo(String account) {
        // The order differs from getUpdate: the version name comes before the device field, and
        // the machine code comes last.
        addSubscrition(apiService.uploadUserInfo(account, "android" + SystemUtils.getSystemVersion(),
                SystemUtils.getAppVersionName(), Build.MANUFACTURER + Build.MODEL, Constants.MACHINE_CODE),
                new NormalSubscriber<>(new Callback() {
                    @Override
                    public void onSuccess(String s) {
                    }
                }));
    }

    /**
     * Base for the callbacks here; subclasses supply only onSuccess and share this failure
     * handling.
     */
    private abstract class Callback implements ApiCallBack<String> {
        @Override
        public void onFailure(String message, int code) {
            if (mvpView != null) mvpView.showTips(message);
        }
    }
}
