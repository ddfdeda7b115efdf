/*
 * Defines the view and the presenter for logging in by phone or by username, requesting an SMS
 * auth code, and changing the password. Both kinds of login return a MobileLoginModel, while code
 * requests and password changes return a SingleMessage.
 */
package com.pelredor.car.expressside.contract;

import com.pelredor.car.expressside.base.BaseView;
import com.pelredor.car.expressside.base.RxPresenter;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.model.SingleMessage;
import com.pelredor.car.expressside.param.AccountLoginParam;
import com.pelredor.car.expressside.param.AuthcodeParam;
import com.pelredor.car.expressside.param.ChangePasswordParam;
import com.pelredor.car.expressside.param.MobileLoginParam;

public class LoginContract {
    public interface View extends BaseView {
        void mobileLoginSuccess(MobileLoginModel model);

        void usernameLoginSuccess(MobileLoginModel model);

        void getAuthcodeSuccess(SingleMessage model);

        void changePasswordSuccess(SingleMessage model);
    }

    /**
     * A screen that uses only some of these methods must still implement every View callback, as
     * ChangePasswordActivity does with empty login callbacks.
     */
    public interface Presenter extends RxPresenter<View> {
        void mobileLogin(MobileLoginParam param);

        void usernameLogin(AccountLoginParam param);

        void getAuthcode(AuthcodeParam param);

        void changePassword(ChangePasswordParam param);
    }
}
