/*
 * BaseSubscriber that only forwards its ApiCallBack, for requests needing no extra handling.
 */
package com.jalnefen.yaofanli.http;

/**
 * Description：一般使用时候的Subscriber
 */
public class NormalSubscriber<T> extends BaseSubscriber<T> {
    public NormalSubscriber(ApiCallBack<T> apiCallBack) {
        super(apiCallBack);
    }
}
