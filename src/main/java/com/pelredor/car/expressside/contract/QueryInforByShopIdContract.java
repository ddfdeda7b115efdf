/*
 * Defines the view and the presenter for loading shop information by a merchant id given as a
 * string. The result arrives as a ShopInforModel.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.ShopInforModel;

public class QueryInforByShopIdContract {
    public interface View extends BaseView {
        void queryInforByMerchantIdSuccess(ShopInforModel model);
    }

    public interface Presenter extends RxPresenter<View> {
        void queryInforByMerchantId(String merchantId);
    }
}
