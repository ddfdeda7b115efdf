/*
 * Sends three courier actions on a commodity order, each carrying a single-id param, and passes
 * the SingleMessage reply to the view. Each method builds the buy-commodity service from the
 * inherited mRetrofit and applies RxScheduler's flowable transformer. It then subscribes a
 * CustomSubscriber with mView and true, and adds the subscription to the inherited
 * mCompositeDisposable. Unlike the apply and classification presenters, all three methods pass
 * true as the subscriber flag. The three calls share no state here, so this class imposes no order
 * on them.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.BuyCommodityContract;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;
import com.pelredor.car.expressside.param.CourierArrivedParam;
import com.pelredor.car.expressside.param.CourierGetGoodsParam;
import com.pelredor.car.expressside.param.CourierLootParam;

public class BuyCommodityPresenter extends BasePresenter<BuyCommodityContract.View> implements BuyCommodityContract.Presenter{

    @Override
    public void courierGetCommoditys(CourierGetGoodsParam param) {
        // Each call issues its own request, because nothing here tracks a request already in
        // flight, so repeated calls send repeated requests.
        mCompositeDisposable.add(mRetrofit.create(Apis.buyCommodityService.class).courierGetCommoditys(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, true){
                    @Override
                    public void onNext(SingleMessage model) {
                        // This runs before super.onNext, so the view reacts to the reply first.
                        mView.courierGetCommoditysSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void courierCommoditysArrived(CourierArrivedParam param) {
        mCompositeDisposable.add(mRetrofit.create(Apis.buyCommodityService.class).courierCommoditysArrived(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, true){
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.courierCommoditysArrivedSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }

    @Override
    public void courierLootCommoditys(CourierLootParam param) {
        mCompositeDisposable.add(mRetrofit.create(Apis.buyCommodityService.class).courierLootCommoditys(param)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, true){
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.courierLootCommoditysSuccess(model);
                        super.onNext(model);
                    }
                })
        );
    }
}
