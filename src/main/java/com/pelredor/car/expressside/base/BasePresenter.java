/*
 * Holds the bound view, the shared Retrofit client and a CompositeDisposable where subclasses add
 * their request subscriptions.
 */
package com.pelredor.car.expressside.base;

import com.pelredor.car.expressside.network.RetrofitClient;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Retrofit;

/**
 * Presenter基类：持有View、共用的Retrofit和请求的订阅
 */
public abstract class BasePresenter<V extends BaseView> implements RxPresenter<V> {

    protected V mView;
    protected Retrofit mRetrofit = RetrofitClient.getInstance();
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void takeView(V view) {
        mView = view;
    }

    @Override
    public void dropView() {
        mView = null;
        // Clearing disposes of pending requests once the view is gone, and the container stays
        // usable for a later takeView.
        mCompositeDisposable.clear();
    }
}
