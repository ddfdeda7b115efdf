/*
 * Supplies a transformer for compose(): subscription and upstream work, such as the network call,
 * run on the IO pool, and downstream callbacks run on the Android main thread.
 */
package com.pelredor.car.expressside.network;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在IO线程请求，在主线程回调
 */
public class RxScheduler {

    public static <T> FlowableTransformer<T, T> flowableTransformerIoToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
