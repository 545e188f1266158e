/*
 * Subscriber with empty onCompleted and onNext and an onError that prints the stack trace, so
 * subclasses override only the callbacks they need.
 */
package com.jalnefen.yaofanli.http;

import rx.Subscriber;

/**
 * Description：只关心onNext的Subscriber
 */
public class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
