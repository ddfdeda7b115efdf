/*
 * Loads and updates order data for the order screens: each method sends one request through the
 * OrderService interface built from the shared Retrofit instance and passes the reply to the
 * matching success callback on the attached view. Every request follows the same chain: create the
 * service, call the endpoint, apply the shared RxScheduler transformer, subscribe with a
 * CustomSubscriber, and register that subscriber in mCompositeDisposable. The methods share no
 * state except the fields inherited from BasePresenter, so they may be called in any order and may
 * overlap.
 */
package com.pelredor.car.expressside.presenter;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.base.BasePresenter;
import com.pelredor.car.expressside.contract.OrderContract;
import com.pelredor.car.expressside.model.MerchantInforModel;
import com.pelredor.car.expressside.model.OrderDetailsModel;
import com.pelredor.car.expressside.model.OrderListModel;
import com.pelredor.car.expressside.model.OrderUserInforModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.model.WorkerLocationModel;
import com.pelredor.car.expressside.network.CustomSubscriber;
import com.pelredor.car.expressside.network.RxScheduler;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {
    /**
     * The coordinates, page index, page size and status filter go to the endpoint unchanged and in
     * the same order; the presenter does no paging arithmetic of its own.
     */
    @Override
    public void getOrderList(double lon, double lat, int currentPage, int length, int status) {
        // mRetrofit.create builds a new service proxy on every call. subscribeWith returns the
        // subscriber itself, which is added to the presenter's composite so that it is tracked
        // with every other request from this presenter.
        mCompositeDisposable.add(mRetrofit.create(Apis.OrderService.class)
                .getOrderList(lon, lat, currentPage, length, status)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<OrderListModel>(mView, false) {
                    @Override
                    public void onNext(OrderListModel model) {
                        // The view callback runs before super.onNext, so the view gets the model
                        // before any base handling in CustomSubscriber. The second constructor
                        // argument is false here, as it is for every read in this class.
                        mView.getOrderListSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void lookOrderDetails(String orderId) {
        mCompositeDisposable.add(mRetrofit.create(Apis.OrderService.class)
                .lookOrderDetails(orderId)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<OrderDetailsModel>(mView, false) {
                    @Override
                    public void onNext(OrderDetailsModel model) {
                        mView.lookOrderDetailsSuccess(model);
                        super.onNext(model);
                    }
                }));
    }


    /**
     * Only userId is sent to the server. The type argument is captured by the subscriber and
     * handed back with the result, so a caller that issues several lookups can tell which one a
     * reply answers.
     */
    @Override
    public void queryUserInforById(String userId, int type) {
        mCompositeDisposable.add(mRetrofit.create(Apis.OrderService.class)
                .queryUserInforById(userId)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<OrderUserInforModel>(mView, false) {
                    @Override
                    public void onNext(OrderUserInforModel model) {
                        mView.queryUserInforByIdSuccess(model, type);
                        super.onNext(model);
                    }

                    // This override only delegates to CustomSubscriber, so errors take the same
                    // path as in the other methods.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    /**
     * The request body is a WorkStatusModel, the same type that WorkPresenter.whetherWork
     * receives; the reply is only a SingleMessage.
     */
    @Override
    public void updateAddress(WorkStatusModel workStatusModel) {
        mCompositeDisposable.add(mRetrofit.create(Apis.OrderService.class)
                .updateAddress(workStatusModel)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<SingleMessage>(mView, false) {
                    @Override
                    public void onNext(SingleMessage model) {
                        mView.updateAddressSuccess(model);
                        super.onNext(model);
                    }
                }));
    }


    @Override
    public void queryWorkerLocation(int courierId, String orderId) {
        // Both the courier id and the order id are sent together.
        mCompositeDisposable.add(mRetrofit.create(Apis.OrderService.class)
                .queryWorkerLocation(courierId, orderId)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<WorkerLocationModel>(mView, false) {
                    @Override
                    public void onNext(WorkerLocationModel model) {
                        mView.queryWorkerLocationSuccess(model);
                        super.onNext(model);
                    }
                }));
    }

    @Override
    public void getMerchantInfor(String merchantId) {
        // This method is declared in OrderContract but sends its request through OrderService, and
        // the reply arrives as a MerchantInforModel.
        mCompositeDisposable.add(mRetrofit.create(Apis.OrderService.class)
                .getMerchantInfor(merchantId)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .subscribeWith(new CustomSubscriber<MerchantInforModel>(mView, false) {
                    @Override
                    public void onNext(MerchantInforModel model) {
                        mView.getMerchantInforSuccess(model);
                        super.onNext(model);
                    }
                }));
    }
}
