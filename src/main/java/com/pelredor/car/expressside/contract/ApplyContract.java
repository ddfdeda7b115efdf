/*
 * Defines the view and the presenter for the courier application flow. The flow loads the car
 * list, submits or updates an application, and reads back the submitted details.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.ApplyDeliverymanDetailsModel;
import com.pelredor.car.expressside.model.ApplyDeliverymanModel;
import com.pelredor.car.expressside.model.CarListModel;
import com.pelredor.car.expressside.model.StringModel;

import java.util.List;

public class ApplyContract {
    public interface View extends BaseView {
        void dataCodeSuccess(List<CarListModel> data);

        void applyDeliverymanSuccess(StringModel model);

        void applyDeliverymanUpdateSuccess(StringModel model);

        void applyDeliverymanDetailsSuccess(ApplyDeliverymanDetailsModel model);
    }

    /**
     * Submit and update take the same ApplyDeliverymanModel. Each request method is paired by name
     * with a Success callback on View.
     */
    public interface Presenter extends RxPresenter<View> {
        void dataCode();

        void applyDeliveryman(ApplyDeliverymanModel model);

        void applyDeliverymanUpdate(ApplyDeliverymanModel model);

        void applyDeliverymanDetails();
    }
}
