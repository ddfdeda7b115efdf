/*
 * Pairs the view and presenter interfaces for the network demo: testGet and testPost each have a
 * matching success callback on the view that receives a String.
 */
package com.pelredor.car.expressside.demo.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;

public class DemoNetWorkActivityContract {
    public interface View extends BaseView {

        void getDataSuccess(String data);

        void postDataSuccess(String data);
    }

    public interface Presenter extends RxPresenter<View> {
        void testGet(String account, int state);

        void testPost(String account, int state);
    }
}
