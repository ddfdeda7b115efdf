/*
 * Fetches the tracking history of one order through OrderService and passes the whole list to the
 * view in a single callback. It uses the same request, transformer, subscriber and composite chain
 * as the other presenters.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.OrderTrackContract;
import com.pelredor.car.expressside.model.OrderTrackModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

import java.util.List;

public class OrderTrackPresenter extends BasePresenter<OrderTrackContract.View> implements OrderTrackContract.Presenter {
    @Override
    public void orderTrack(String orderId) {
        // The endpoint returns a list rather than one model, so the subscriber is typed
        // List<OrderTrackModel>.
        mCompositeDisposable.add(mRetrofit.create(Apis.OrderService.class)
                .orderTrack(orderId)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<List<OrderTrackModel>>(mView, false) {
                    @Override
                    public void onNext(List<OrderTrackModel> model) {
                        // The list goes to the view as received. It is not sorted, filtered or
                        // checked for emptiness here, so an empty track reaches the view
                        // unchanged.
                        mView.orderTrackSuccess(model);
                        super.onNext(model);
                    }
                }));
    }
}
