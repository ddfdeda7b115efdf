/*
 * Sends the delivery-person application requests through the apply service and reports each result
 * to the view. All four methods follow one pattern: they build the service from the inherited
 * mRetrofit, apply RxScheduler's flowable transformer, and subscribe a CustomSubscriber built with
 * mView and false. The resulting subscription is then added to the inherited mCompositeDisposable.
 * For each emitted value the matching view callback runs first, then the CustomSubscriber's own
 * onNext. applyDeliveryman and applyDeliverymanUpdate send the same ApplyDeliverymanModel type to
 * different service methods, so the caller picks which one applies.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.ApplyContract;
import com.pelredor.car.expressside.model.ApplyDeliverymanDetailsModel;
import com.pelredor.car.expressside.model.ApplyDeliverymanModel;
import com.pelredor.car.expressside.model.CarListModel;
import com.pelredor.car.expressside.model.StringModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

import java.util.List;

public class ApplyPresenter extends BasePresenter<ApplyContract.View> implements ApplyContract.Presenter{

    @Override
    public void dataCode() {
        // mRetrofit.create builds a fresh proxy of the service interface on every call, and
        // nothing is cached here.
        mCompositeDisposable.add(mRetrofit.create(Apis.applyService.class).dataCode()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<List<CarListModel>>(mView, false){
                    @Override
                    public void onNext(List<CarListModel> model) {
                        // The view is told before super.onNext runs, so it receives the list ahead
                        // of whatever the base subscriber does with it.
                        mView.dataCodeSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void applyDeliveryman(ApplyDeliverymanModel model) {
        mCompositeDisposable.add(mRetrofit.create(Apis.applyService.class).applyDeliveryman(model)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<StringModel>(mView, false){
                    @Override
                    public void onNext(StringModel model) {
                        mView.applyDeliverymanSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void applyDeliverymanUpdate(ApplyDeliverymanModel model) {
        mCompositeDisposable.add(mRetrofit.create(Apis.applyService.class).applyDeliverymanUpdate(model)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<StringModel>(mView, false){
                    @Override
                    public void onNext(StringModel model) {
                        mView.applyDeliverymanUpdateSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void applyDeliverymanDetails() {
        mCompositeDisposable.add(mRetrofit.create(Apis.applyService.class).applyDeliverymanDetails()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<ApplyDeliverymanDetailsModel>(mView, false){
                    @Override
                    public void onNext(ApplyDeliverymanDetailsModel model) {
                        mView.applyDeliverymanDetailsSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }
}
