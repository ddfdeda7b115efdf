/*
 * Reports and changes the courier's work status through WorkService. whetherWork reads the current
 * status as a WorkStatusModel, while beginWork and finishWork send parameter objects and receive a
 * SingleMessage. Each result goes to its own view callback.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.WorkContract;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;
import com.pelredor.car.expressside.param.BeginWorkParam;
import com.pelredor.car.expressside.param.UserWorkParam;

public class WorkPresenter extends BasePresenter<WorkContract.View> implements WorkContract.Presenter{

    @Override
    public void whetherWork() {
        // The status read uses false, while the two state-changing calls below use true.
        mCompositeDisposable.add(mRetrofit.create(Apis.WorkService.class)
                .whetherWork()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<WorkStatusModel>(mView,false) {
                    @Override
                    public void onNext(WorkStatusModel model) {
                        mView.whetherWorkSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void beginWork(BeginWorkParam params) {
        // BeginWorkParam and UserWorkParam are separate types, so the start and finish requests
        // can carry different fields.
        mCompositeDisposable.add(mRetrofit.create(Apis.WorkService.class)
                .beginWork(params)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView,true) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.beginWorkSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void finishWork(UserWorkParam params) {
        mCompositeDisposable.add(mRetrofit.create(Apis.WorkService.class)
                .finishWork(params)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView,true) {
                    @Override
                    public void onNext(SingleMessage model) {
                        // Runs before super.onNext, like every success callback in these
                        // presenters.
                        mView.finishWorkSuccess(model);
                        super.onNext(model);
                    }
                }));
    }
}
