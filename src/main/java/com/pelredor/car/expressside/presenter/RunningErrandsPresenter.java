/*
 * Sends the courier's errand actions to runningErrandsService: claiming an order, arriving,
 * changing the order amount and arriving at an address. Each method posts its parameter object as
 * given and returns a SingleMessage to its own success callback on the view. Three of the four
 * methods build their CustomSubscriber with true; courierChangeOrderAmount passes false. The
 * presenter keeps no state of its own, so no order between the calls is enforced here.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.RunningErrandsContract;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;
import com.pelredor.car.expressside.param.ArrivedAddressParam;
import com.pelredor.car.expressside.param.CourierArrivedParam;
import com.pelredor.car.expressside.param.CourierChangeAmountParam;
import com.pelredor.car.expressside.param.CourierLootParam;

public class RunningErrandsPresenter extends BasePresenter<RunningErrandsContract.View> implements RunningErrandsContract.Presenter {

    @Override
    public void courierLoot(CourierLootParam param) {
        // The CourierLootParam is passed straight to the endpoint and is not validated in the
        // presenter.
        mCompositeDisposable.add(mRetrofit.create(Apis.runningErrandsService.class)
                .courierLoot(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, true) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.courierLootSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void courierArrived(CourierArrivedParam param) {
        mCompositeDisposable.add(mRetrofit.create(Apis.runningErrandsService.class)
                .courierArrived(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, true) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.courierArrivedSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void courierChangeOrderAmount(CourierChangeAmountParam param) {
        // This is the only action in this class whose subscriber is created with false.
        mCompositeDisposable.add(mRetrofit.create(Apis.runningErrandsService.class)
                .courierChangeOrderAmount(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, false) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.courierChangeOrderAmountSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void arrivedAddress(ArrivedAddressParam param) {
        // courierArrived and arrivedAddress take different parameter types and report to different
        // view callbacks, even though both report an arrival.
        mCompositeDisposable.add(mRetrofit.create(Apis.runningErrandsService.class)
                .arrivedAddress(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView,true) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.arrivedAddressSuccess(model);
                        super.onNext(model);
                    }
                }));
    }
}
