/*
 * Defines the view and the presenter for a courier's goods orders: taking the order, getting the
 * goods and marking arrival. Each step has its own parameter type and its own success callback.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.param.CourierArrivedParam;
import com.pelredor.car.expressside.param.CourierGetGoodsParam;
import com.pelredor.car.expressside.param.CourierLootParam;

public class BuyCommodityContract {
    public interface View extends BaseView {
        void courierGetCommoditysSuccess(SingleMessage model);

        void courierCommoditysArrivedSuccess(SingleMessage model);

        void courierLootCommoditysSuccess(SingleMessage model);
    }

    /**
     * CourierLootParam and CourierArrivedParam are also used by RunningErrandsContract.
     */
    public interface Presenter extends RxPresenter<View> {
        void courierGetCommoditys(CourierGetGoodsParam param);

        void courierCommoditysArrived(CourierArrivedParam param);

        void courierLootCommoditys(CourierLootParam param);
    }
}
