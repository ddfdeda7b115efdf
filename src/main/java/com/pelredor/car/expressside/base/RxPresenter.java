/*
 * Bind a view with takeView before making requests, and call dropView when the screen is
 * destroyed.
 */
package com.pelredor.car.expressside.base;

/**
 * Presenter与View的绑定和解绑
 */
public interface RxPresenter<V extends BaseView> {

    void takeView(V view);

    void dropView();
}
