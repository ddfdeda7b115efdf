/*
 * Defines the view and the presenter for a courier's errand orders: taking an order, reporting
 * arrival, changing the order amount and reporting arrival at an address. Each request has its own
 * parameter type and a matching success callback that receives a SingleMessage.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.param.ArrivedAddressParam;
import com.pelredor.car.expressside.param.CourierArrivedParam;
import com.pelredor.car.expressside.param.CourierChangeAmountParam;
import com.pelredor.car.expressside.param.CourierLootParam;

public class RunningErrandsContract {
    public interface View extends BaseView {
        void courierLootSuccess(SingleMessage model);

        void courierArrivedSuccess(SingleMessage model);

        void courierChangeOrderAmountSuccess(SingleMessage model);

        void arrivedAddressSuccess(SingleMessage model);
    }

    public interface Presenter extends RxPresenter<View> {
        void courierLoot(CourierLootParam param);

        void courierArrived(CourierArrivedParam param);

        void courierChangeOrderAmount(CourierChangeAmountParam param);

        void arrivedAddress(ArrivedAddressParam param);
    }
}
