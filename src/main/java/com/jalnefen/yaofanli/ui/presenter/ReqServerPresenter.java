/*
 * Presenter that sends requests through apiService and reports the results to its attached
 * ReqServerContract.View. reqServer posts the account and the copied text and returns the server's
 * string. getAccount turns the cookie-based account lookup into a validity flag. Every callback
 * checks mvpView for null, so results that arrive after the view detaches are dropped.
 */
package com.jalnefen.yaofanli.ui.presenter;

import com.jalnefen.yaofanli.base.BasePresenter;
import com.jalnefen.yaofanli.http.ApiCallBack;
import com.jalnefen.yaofanli.http.NormalSubscriber;
import com.jalnefen.yaofanli.ui.contract.ReqServerContract;
import com.jalnefen.yaofanli.utils.StringUtils;

/**
 * 查询返利
 */
public class ReqServerPresenter extends BasePresenter<ReqServerContract.View> {

    public ReqServerPresenter(ReqServerContract.View view) {
        attachView(view);
    }

    /**
     * 把复制的文字发给服务端，得到返利信息
     */
    public void reqServer(String account, String text) {
        // The third argument is always the fixed value "1".
        addSubscrition(apiService.reqServer(account, text, "1"), new NormalSubscriber<>(new ApiCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (mvpView != null) mvpView.reqSucc(s);
            }

            @Override
            public void onFailure(String message, int code) {
                if (mvpView != null) mvpView.reqFail();
            }
        }));
    }

    /**
     * 通过登录cookie验证账号
     */
    public void getAccount(String cookies) {
        addSubscrition(accountObservable(cookies), new NormalSubscriber<>(new ApiCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // Valid only when the returned string is non-empty and exactly 11 characters long;
                // a 10-character string gives false but is still passed on as the account.
                if (mvpView != null) mvpView.accountVerify(!StringUtils.isEmpty(s) && s.length() == 11, s);
            }

            @Override
            public void onFailure(String message, int code) {
                // A failed lookup reaches the view as reqFail, not as accountVerify(false).
                if (mvpView != null) mvpView.reqFail();
            }
        }));
    }
}
