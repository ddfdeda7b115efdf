/*
 * Defines the view and the presenter for loading the tracking steps of one order by its id. The
 * steps arrive as a list of OrderTrackModel.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.OrderTrackModel;

import java.util.List;

public class OrderTrackContract {
    public interface View extends BaseView {
        void orderTrackSuccess(List<OrderTrackModel> data);
    }

    public interface Presenter extends RxPresenter<View> {
        void orderTrack(String orderId);
    }
}
