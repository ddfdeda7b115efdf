/*
 * Callbacks for one download; subclasses must implement next, start, complete and progress, while
 * error and pause do nothing by default.
 */
package com.pelredor.car.expressside.network.download.listener;

/**
 * 下载回调
 */
public abstract class HttpProgressOnNextListener<T> {

    public abstract void onNext(T t);

    public abstract void onStart();

    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);

    public void onError(Throwable e) {
    }

    public void onPuase() {
    }
}
