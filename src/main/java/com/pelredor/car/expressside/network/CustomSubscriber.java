/*
 * Bridges an RxJava stream to a BaseView. When isShow is set, it shows a progress indicator at
 * start and hides it on each item or on error. Every error is turned into a user message plus a
 * status code and handed to view.onErrorInfo. Items themselves are not consumed here beyond hiding
 * the indicator, and onError sorts failures by type, reading the HTTP error body for server
 * errors.
 */
package com.pelredor.car.expressside.network;

import com.google.gson.Gson;
import com.pelredor.car.expressside.base.BaseApplication;
import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.model.OnErrorJSON;
import com.pelredor.car.expressside.network.exception.ApiException;
import com.pelredor.car.expressside.utils.LogUtils;
import com.pelredor.car.expressside.utils.ToastUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class CustomSubscriber<T> extends ResourceSubscriber<T> {
        private BaseView view;
        /**
         * Holds the last HTTP error body read in onError and keeps it across calls on this
         * instance.
         */
        private String json;
        private boolean isShow;
        public CustomSubscriber(BaseView view, boolean isShow) {
            this.view = view;
            this.isShow = isShow;
        }

    @Override
    protected void onStart() {
        // ResourceSubscriber's own onStart issues the upstream request, so dropping this call
        // would leave the stream without demand.
        super.onStart();
        if (isShow)
            view.showProgress();
    }

    @Override
    public void onNext(T response) {
        if (isShow)
            view.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
            e.printStackTrace();
            if (isShow)
                view.hideProgress();
            String errorMsg;
            // Stays 0 unless a parsed error body supplies a status; an ApiException passes its own
            // code instead.
            int status = 0;
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                // API-level errors already carry a message and code, so they skip the HTTP parsing
                // below.
                view.onErrorInfo(apiException.getMessage(), apiException.getCode());
                return;
            } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                json = httpException.response().errorBody().string();
                LogUtils.e(json);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            int code = httpException.code();
            errorMsg = httpException.getMessage();
            // A gateway timeout gets a fixed weak-network message with status 0.
            if (code == 504) {
                errorMsg = "网络不给力";
            } else if (code == 502 || code == 404 || code == 500 || code == 400 || code == 401) {
                Gson gson = new Gson();
                LogUtils.e(json);
                try {
                    OnErrorJSON jsonObject = gson.fromJson(json, OnErrorJSON.class);
                    if (jsonObject == null) {
                        errorMsg = "服务器异常，请稍后重试";
                    }else {
                        errorMsg = jsonObject.getError();
                        status = jsonObject.getStatus();
                        // An expired login on 401 shows a toast, opens the login screen and
                        // returns without calling onErrorInfo.
                        if (code == 401 && errorMsg.equals("loginError")) {
                            ToastUtils.error("登录已过期，请重新登陆");
                            BaseApplication.startLoginActivity();
                            return;
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else if (e instanceof SocketTimeoutException) {//请求超时
            errorMsg = "连接超时，请检查您的网络状态";
        } else if (e instanceof ConnectException) {
            errorMsg = "网络中断，请检查您的网络状态";
        } else {
            // Any other throwable falls through to its own message with status 0.
            try {
                throw e;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                errorMsg = e.getMessage();
            }
        }
        view.onErrorInfo(errorMsg, status);
    }

    @Override
    public void onComplete() {

    }


}
