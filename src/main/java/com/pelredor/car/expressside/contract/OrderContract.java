/*
 * Defines the view and the presenter for the order screens. It covers the paged order list near a
 * position, order details, the people and the merchant on an order, address updates and the
 * courier's location.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.MerchantInforModel;
import com.pelredor.car.expressside.model.OrderDetailsModel;
import com.pelredor.car.expressside.model.OrderListModel;
import com.pelredor.car.expressside.model.OrderUserInforModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.model.WorkerLocationModel;

public class OrderContract {
    public interface View extends BaseView {
        void getOrderListSuccess(OrderListModel model);

        void lookOrderDetailsSuccess(OrderDetailsModel model);

        /** type：1 下单人，2 接单人 */
        void queryUserInforByIdSuccess(OrderUserInforModel model, int type);

        void updateAddressSuccess(SingleMessage model);

        void queryWorkerLocationSuccess(WorkerLocationModel model);

        void getMerchantInforSuccess(MerchantInforModel model);
    }

    public interface Presenter extends RxPresenter<View> {
        /**
         * Longitude comes before latitude. currentPage and length page the list, and status is
         * passed through as the filter.
         */
        void getOrderList(double lon, double lat, int currentPage, int length, int status);

        void lookOrderDetails(String orderId);

        /**
         * The type given here comes back on queryUserInforByIdSuccess, so a single view can tell
         * the orderer's reply from the taker's.
         */
        void queryUserInforById(String userId, int type);

        void updateAddress(WorkStatusModel workStatusModel);

        /**
         * The courier id is an int, while the order id is a string.
         */
        void queryWorkerLocation(int courierId, String orderId);

        void getMerchantInfor(String merchantId);
    }
}
