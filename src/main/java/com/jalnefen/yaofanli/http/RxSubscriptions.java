/*
 * Collects subscriptions in one static composite so that a single unsubscribe call cancels them
 * all.
 */
package com.jalnefen.yaofanli.http;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Description：统一管理订阅
 */
public class RxSubscriptions {
    private static CompositeSubscription sSubscriptions = new CompositeSubscription();

    public static synchronized void add(Subscription subscription) {
        // An unsubscribed composite cancels anything added to it at once, so a fresh composite is
        // made after each unsubscribe().
        if (sSubscriptions.isUnsubscribed()) {
            sSubscriptions = new CompositeSubscription();
        }
        sSubscriptions.add(subscription);
    }

    public static synchronized void unsubscribe() {
        sSubscriptions.unsubscribe();
    }
}
