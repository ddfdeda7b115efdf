/*
 * Pairs the view and presenter interfaces for a demo list: the presenter fetches a page for a
 * given action, and the view may take the items back together with that action.
 */
package com.pelredor.car.expressside.demo.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.demo.model.DemoItem;

import java.util.List;

public class DemoListActivityContract {
    public interface View extends BaseView {

        /**
         * Does nothing unless the view overrides it.
         */
        default void getDataSuccess(List<DemoItem> data, int action) {
        }
    }

    public interface Presenter extends RxPresenter<View> {
        void getListData(int action, int currentPage);
    }
}
