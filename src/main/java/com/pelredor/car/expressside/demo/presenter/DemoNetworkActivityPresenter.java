/*
 * Runs the two network demo calls, testGet and testPost, through DemoService. Both build the
 * service from mRetrofit, apply RxScheduler's transformer, subscribe a CustomSubscriber created
 * with true as its flag, and keep the subscription in mCompositeDisposable. They differ only in
 * the endpoint and in which view callback receives the String result.
 */
package com.pelredor.car.expressside.demo.presenter;

import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.demo.DemoApis;
import com.pelredor.car.expressside.demo.contract.DemoNetWorkActivityContract;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

public class DemoNetworkActivityPresenter extends BasePresenter<DemoNetWorkActivityContract.View> implements DemoNetWorkActivityContract.Presenter {
    @Override
    public void testGet(String account, int state) {
        mCompositeDisposable.add(mRetrofit.create(DemoApis.DemoService.class)
                .getTest(account, state)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<String>(mView, true) {
                    @Override
                    public void onNext(String o) {
                        mView.getDataSuccess(o);
                        super.onNext(o);
                    }
                })
        );
    }

    @Override
    public void testPost(String account, int state) {
        mCompositeDisposable.add(mRetrofit.create(DemoApis.DemoService.class)
                .postTest(account, state)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<String>(mView, true) {
                    @Override
                    public void onNext(String o) {
                        // A post result goes to postDataSuccess, not getDataSuccess, so the view
                        // can tell the two answers apart.
                        mView.postDataSuccess(o);
                        super.onNext(o);
                    }
                })
        );
    }
}
