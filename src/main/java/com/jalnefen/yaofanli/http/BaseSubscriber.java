/*
 * Passes each emitted value to the ApiCallBack's onSuccess, and each error to onFailure with a
 * status code.
 */
package com.jalnefen.yaofanli.http;

import retrofit2.HttpException;

/**
 * Description：把结果交给ApiCallBack
 */
public class BaseSubscriber<T> extends SimpleSubscriber<T> {
    private ApiCallBack<T> apiCallBack;

    public BaseSubscriber(ApiCallBack<T> apiCallBack) {
        this.apiCallBack = apiCallBack;
    }

    @Override
    public void onNext(T t) {
        apiCallBack.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // An HttpException for a 404 response gives 404; any other error, such as a dropped
        // connection, gives -1.
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        apiCallBack.onFailure(e.getMessage(), code);
    }
}
