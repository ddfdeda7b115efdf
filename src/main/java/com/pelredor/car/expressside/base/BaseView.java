/*
 * Lists the progress and error callbacks that any presenter can call on its view.
 */
package com.pelredor.car.expressside.base;

/**
 * 所有页面（Activity、Fragment、对话框）共用的View接口
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void onError(String error);

    void onErrorInfo(String msg, int code);
}
