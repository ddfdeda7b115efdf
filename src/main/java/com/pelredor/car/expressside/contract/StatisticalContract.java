/*
 * Defines the view and the presenter for the statistics screen. It loads the wallet list with no
 * arguments and receives it on getWalletListSuccess.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.GetWalletListModel;

public class StatisticalContract {
    public interface View extends BaseView {
        void getWalletListSuccess(GetWalletListModel model);
    }

    public interface Presenter extends RxPresenter<View> {
        void getWalletList();
    }
}
