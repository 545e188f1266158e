/*
 * Process-wide event bus built on a serialized PublishSubject, so posts from several threads reach
 * subscribers one at a time. A sticky post also stores the event under its exact class, replacing
 * any earlier event of that class. A sticky subscription replays that stored event together with
 * later live ones.
 */
package com.jalnefen.yaofanli.http;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Description：事件总线，粘性事件会交给之后的订阅者
 */
public class RxBus {
    private static RxBus sDefault = new RxBus();
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Class<?>, Object> mStickyEvents = new HashMap<>();

    public static RxBus getDefault() {
        return sDefault;
    }

    public void postSticky(Object event) {
        synchronized (mStickyEvents) {
            mStickyEvents.put(event.getClass(), event);
        }
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        Observable<T> observable = mBus.ofType(eventType);
        synchronized (mStickyEvents) {
            // The lookup is by exact class, while ofType above also lets subclasses of eventType
            // through.
            Object event = mStickyEvents.get(eventType);
            if (event != null) {
                return observable.mergeWith(Observable.just(eventType.cast(event)));
            }
        }
        return observable;
    }
}
