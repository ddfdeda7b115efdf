/*
 * Defines the view and the presenter for loading help content, filtered by page, type code, main
 * type code and app code. The result arrives on getHelpSuccess.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.HelpModel;

public class HelpContract {
    public interface View extends BaseView {
        void getHelpSuccess(HelpModel model);
    }

    public interface Presenter extends RxPresenter<View> {
        /** authorize 实际是完整的接口地址 */
        void getHelp(String authorize, Integer page, String typeCode, String mainTypeCode, String appCode);
    }
}
