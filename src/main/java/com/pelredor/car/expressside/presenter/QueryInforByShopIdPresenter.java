/*
 * Looks up shop information by merchant id through the newCommodityService interface, rather than
 * OrderService, and hands the resulting ShopInforModel to the view. It follows the same chain as
 * the other presenters, and the subscriber is tracked in the inherited composite.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.QueryInforByShopIdContract;
import com.pelredor.car.expressside.model.ShopInforModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

public class QueryInforByShopIdPresenter extends BasePresenter<QueryInforByShopIdContract.View> implements QueryInforByShopIdContract.Presenter {

    @Override
    public void queryInforByMerchantId(String merchantId) {
        // The dot that ends the line places compose on the following line; the call chain is the
        // same as in the other presenters.
        mCompositeDisposable.add(mRetrofit.create(Apis.newCommodityService.class)
                .queryInforByMerchantId(merchantId).
                        compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<ShopInforModel>(mView, false) {
                    @Override
                    public void onNext(ShopInforModel model) {
                        // The view is notified before super.onNext runs, matching the ordering
                        // used throughout these presenters.
                        mView.queryInforByMerchantIdSuccess(model);
                        super.onNext(model);
                    }
                }));
    }
}
