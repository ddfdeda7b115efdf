/*
 * Defines the view and the presenter for loading the goods type list for an id given as a string.
 * The result arrives as a list on getGoodsTypeSuccess.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.GoodsTypeModel;

import java.util.List;

public class ClassificationContract {
    public interface View extends BaseView {
        void getGoodsTypeSuccess(List<GoodsTypeModel> data);
    }

    public interface Presenter extends RxPresenter<View> {
        void getGoodsType(String id);
    }
}
