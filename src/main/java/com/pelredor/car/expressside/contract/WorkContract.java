/*
 * Defines the view and the presenter for the courier's work shift: asking whether work is on,
 * starting work and ending it, each with its own success callback.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.model.WorkStatusModel;
import com.pelredor.car.expressside.param.BeginWorkParam;
import com.pelredor.car.expressside.param.UserWorkParam;

public class WorkContract {
    public interface View extends BaseView {
        void whetherWorkSuccess(WorkStatusModel model);

        void beginWorkSuccess(SingleMessage model);

        void finishWorkSuccess(SingleMessage model);
    }

    public interface Presenter extends RxPresenter<View> {
        /**
         * whetherWork takes no argument and returns a WorkStatusModel. Starting and ending take
         * separate parameter types.
         */
        void whetherWork();

        void beginWork(BeginWorkParam params);

        void finishWork(UserWorkParam params);
    }
}
