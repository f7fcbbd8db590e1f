/*
 * Runs a process-wide event bus: one lazily created instance wraps a serialized PublishSubject,
 * post pushes any object into it, and subscribers filter by class. A subscriber sees only events
 * posted after it subscribes.
 */
package com.qualalia.filemanager.util.RxBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 基于RxJava的事件总线
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in getDefault work, so other threads never see a
     * half-built instance.
     */
    private static volatile RxBus sDefault;
    private final Subject<Object, Object> mBus;

    private RxBus() {
        // SerializedSubject lets several threads call post at once without breaking the onNext
        // ordering rules.
        mBus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    /**
     * 发送事件，可在任意线程调用
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * 某类事件，在发送的线程收到
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses of eventType.
        return mBus.ofType(eventType);
    }

    /**
     * 某类事件，不论在哪个线程发送，都在主线程收到
     */
    public <T> Observable<T> IoToUiObservable(Class<T> eventType) {
        return toObservable(eventType)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
