/*
 * Fragment counterpart of BaseActivity: once the view exists, it stores the host activity and runs
 * initDatas and then initViews. Progress calls go to the host when the host is a BaseView.
 */
package com.pelredor.car.expressside.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelredor.car.expressside.utils.ToastUtils;

/**
 * Fragment基类：子类在onCreateView中加载布局，之后依次调用initDatas和initViews
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected Activity mContext;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is set here, while the fragment is attached, so both init methods can use it.
        mContext = getActivity();
        initDatas();
        initViews();
    }

    protected abstract void initViews();

    protected abstract void initDatas();

    @Override
    public void showProgress() {
        // If the host is not a BaseView, showProgress and hideProgress do nothing.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideProgress();
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.error(error);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // The code argument is ignored, as in BaseActivity.
        ToastUtils.error(msg);
    }
}
